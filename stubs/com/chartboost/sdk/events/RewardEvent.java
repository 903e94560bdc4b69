// Stand-in for the Chartboost SDK, which is not in this build: see README.
package com.chartboost.sdk.events;

public class RewardEvent {
    private final int reward;

    public RewardEvent(int reward) {
        this.reward = reward;
    }

    public int getReward() {
        return reward;
    }
}
