/*
 * Drives one interstitial ad that is loaded on demand and shown as soon as it is ready. Init must
 * run first to create the ad and its listener. openAd raises a show-request flag and starts a load
 * on the UI thread, and onAdReady consumes that flag to show the ad once. After a close the ad is
 * reloaded without the flag, so that preload stays silent. TimeUtils calls openAd on a timer.
 */
package org.cocos2dx.javascript;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import org.cocos2dx.javascript.util.DebugUtil;

public class InsertActivity {
    private static String TAG = "test InsertActivity：";
    private static InterstitialAd mInterstitialAd;
    /**
     * Set only by openAd and cleared just before showAd, so the reload after a close does not pop
     * up by itself.
     */
    private static boolean bWantShow = false;//加载完成后展示

    //初始化
    public static void Init() {
        mInterstitialAd = new InterstitialAd(MainActivity.activity, Constants.insertID);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                DebugUtil.d(TAG, "onAdReady");
                // A failed load leaves the flag true, so whichever load next succeeds shows the
                // ad.
                if (bWantShow) {
                    // Cleared before showAd so that a reload started during or after showing
                    // cannot show the ad a second time.
                    bWantShow = false;
                    mInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdShow() {
                DebugUtil.d(TAG, "onAdShow");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                DebugUtil.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
            }

            @Override
            public void onAdClose() {
                DebugUtil.d(TAG, "onAdClose");
                //关闭后重新加载
                mInterstitialAd.loadAd();
            }
        });
    }

    public static void openAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set before loadAd because the listener may answer inside loadAd itself.
                bWantShow = true;
                mInterstitialAd.loadAd();
            }
        });
    }
}
