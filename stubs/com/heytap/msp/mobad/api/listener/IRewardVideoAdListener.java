// Stand-in for the heytap ad SDK's reward video listener (no registry serves the SDK).
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(int code, String msg);

    void onVideoPlayStart();

    void onReward();

    void onVideoPlayClose();
}
