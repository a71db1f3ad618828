/*
 * Manages one rewarded-video ad and reports earned rewards to the game's JavaScript. Init creates
 * the ad with its listener and starts the first load. Every close starts another load, so a ready
 * video is normally waiting. showAd, on the UI thread, plays the video if it is ready, or else
 * toasts and reloads. onReward switches to the GL thread to evaluate window.videoReward() in the
 * script engine.
 */
package org.cocos2dx.javascript;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

import org.cocos2dx.javascript.util.DebugUtil;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoActivity {
    private static String TAG = "test RewardVideoActivity：";
    private static RewardVideoAd mRewardVideoAd;

    //初始化
    public static void Init() {
        mRewardVideoAd = new RewardVideoAd(MainActivity.activity, Constants.videoID, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                DebugUtil.d(TAG, "onAdSuccess");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                // A failed load is only logged; the next attempt comes from showAd or from a
                // close.
                DebugUtil.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
            }

            @Override
            public void onReward() {
                DebugUtil.d(TAG, "onReward");
                //通知游戏发放奖励
                MainActivity.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The game must define window.videoReward; it is called with no arguments,
                        // once per onReward.
                        Cocos2dxJavascriptJavaBridge.evalString("window.videoReward()");
                    }
                });
            }

            @Override
            public void onVideoPlayClose() {
                DebugUtil.d(TAG, "onVideoPlayClose");
                //关闭后重新加载
                mRewardVideoAd.loadAd();
            }
        });
        // Preloads at once so the first showAd usually finds the ad ready.
        mRewardVideoAd.loadAd();
    }

    public static void showAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a ready ad, nothing is rewarded: the player sees a toast and a fresh
                // load starts, so a later tap can succeed.
                if (mRewardVideoAd.isReady()) {
                    mRewardVideoAd.showAd();
                } else {
                    DebugUtil.toast(MainActivity.activity, "视频加载中，请稍后再试");
                    mRewardVideoAd.loadAd();
                }
            }
        });
    }
}
