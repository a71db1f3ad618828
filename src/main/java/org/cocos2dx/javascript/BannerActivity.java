/*
 * Runs one banner ad docked at the bottom of the activity held in MainActivity.activity. Init must
 * run first. It builds the ad, adds the ad's view hidden across the full width, and registers a
 * listener that reveals the view when the ad is shown. openAd then asks for a load on the UI
 * thread. destroyAd only hides the view, keeping the ad and view for the next openAd. All state is
 * static and shared.
 */
package org.cocos2dx.javascript;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

import org.cocos2dx.javascript.util.DebugUtil;

public class BannerActivity {
    private static String TAG = "test BannerActivity：";
    private static BannerAd mBannerAd;
    private static View bannerView;

    //初始化
    public static void Init() {
        mBannerAd = new BannerAd(MainActivity.activity, Constants.bannerID);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdShow() {
                DebugUtil.d(TAG, "onAdShow");
                // Reads the static bannerView, which Init assigns only after setting this
                // listener, so openAd must not run before Init finishes.
                bannerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                DebugUtil.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
            }
        });
        bannerView = mBannerAd.getAdView();
        // Starts hidden, so the bottom strip stays empty until onAdShow; a failed load only logs
        // and leaves it hidden.
        bannerView.setVisibility(View.GONE);
        // addContentView layers the banner over the existing content instead of replacing it, and
        // Gravity.BOTTOM in the FrameLayout params docks it at the bottom edge.
        MainActivity.activity.addContentView(bannerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public static void openAd() {
        // Posted to the UI thread because the listener answering this load changes view
        // visibility.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerAd.loadAd();
            }
        });
    }

    public static void destroyAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only hides; the view stays attached, so a later openAd can show the same view
                // again.
                bannerView.setVisibility(View.GONE);
            }
        });
    }
}
