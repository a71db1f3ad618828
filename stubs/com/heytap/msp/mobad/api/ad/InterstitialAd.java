// Stand-in for the heytap ad SDK's interstitial: shown as a plain dialog; loading fails with the code in -Dmobad.failCode.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * A successful load allows one showAd; a second show, or a show after a failed load, reports code
 * -1 instead.
 */
public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        int code = Integer.getInteger("mobad.failCode", 0);
        ready = code == 0;
        if (ready) {
            listener.onAdReady();
        } else {
            listener.onAdFailed(code, "no interstitial");
        }
    }

    public void showAd() {
        if (!ready) {
            listener.onAdFailed(-1, "not loaded");
            return;
        }
        ready = false;
        TextView text = new TextView(activity);
        text.setText("插屏广告 " + posId);
        text.setPadding(60, 60, 60, 60);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        listener.onAdShow();
    }
}
