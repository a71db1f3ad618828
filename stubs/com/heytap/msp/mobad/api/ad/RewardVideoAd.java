// Stand-in for the heytap ad SDK's reward video: a show plays through at once (reward, then close); loading fails with the code in -Dmobad.failCode.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd {
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        int code = Integer.getInteger("mobad.failCode", 0);
        ready = code == 0;
        if (ready) {
            listener.onAdSuccess();
        } else {
            listener.onAdFailed(code, "no video");
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        listener.onReward();
        listener.onVideoPlayClose();
    }
}
