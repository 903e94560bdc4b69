package com.welbelia.player.ad.chartboost;

import static com.welbelia.player.GSGameWrapperActivityTest.gameLayout;
import static com.welbelia.player.GSGameWrapperActivityTest.idle;
import static com.welbelia.player.GSGameWrapperActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.ads.Banner;
import com.welbelia.player.GSGameWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * In a JVM of its own (see the pom): AdMob must not have started yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartboostBannerAdTest {
    @Test
    public void showBannerBeforeAdmobIsReady() {
        GSGameWrapperActivity activity = Robolectric.buildActivity(GSGameWrapperActivity.class).create().get();
        activity.showBanner(2);
        ViewGroup layout = gameLayout(activity);
        Banner banner = (Banner) layout.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        activity.showBanner(2);
        assertEquals(1, layout.getChildCount());
        // Shown only once the cache reports the ad loaded.
        assertFalse(logged("adShown"));
        idle();
        assertTrue(logged("adShown provider=Chartboost type=banner"));

        activity.hideBanner();
        assertNull(banner.getParent());

        // Dropped while its load is pending: the load that comes in after it finds no banner.
        ChartboostBannerAd provider = new ChartboostBannerAd();
        provider.getBanner(2);
        provider.cleanupBanner();
        idle();
    }

    @Test
    public void bannerSizes() {
        Robolectric.buildActivity(GSGameWrapperActivity.class).create();
        ChartboostBannerAd provider = new ChartboostBannerAd();
        int[] positions = {0, 1, 2, 3, 4, -1};
        Banner.BannerSize[] sizes = {Banner.BannerSize.STANDARD, Banner.BannerSize.STANDARD, Banner.BannerSize.MEDIUM,
                Banner.BannerSize.MEDIUM, Banner.BannerSize.STANDARD, Banner.BannerSize.STANDARD};
        for (int i = 0; i < positions.length; i++) {
            Banner banner = (Banner) provider.getBanner(positions[i]);
            assertEquals(sizes[i], banner.getBannerSize());
            // The banner is kept, whatever size a later call asks for.
            assertSame(banner, provider.getBanner(2 - positions[i]));
            provider.cleanupBanner();
        }
    }
}
