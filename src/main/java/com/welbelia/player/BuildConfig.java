package com.welbelia.player;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.mapi.minipoolforkids";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "noiapNogameNotrackNoobb";
  public static final String FLAVOR_iap = "noiap";
  public static final String FLAVOR_game = "nogame";
  public static final String FLAVOR_analytics = "notrack";
  public static final String FLAVOR_expansion = "noobb";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "30";
}
