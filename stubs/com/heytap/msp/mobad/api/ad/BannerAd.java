// Stand-in for the heytap ad SDK's banner: its view is a plain text bar; loading fails with the code in -Dmobad.failCode.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * loadAd calls back before returning, so set the listener first; a non-numeric mobad.failCode
 * counts as 0.
 */
public class BannerAd {
    private final TextView view;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        view = new TextView(activity);
        view.setText("横幅广告 " + posId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 121, 107));
        view.setMinHeight(120);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    public void loadAd() {
        int code = Integer.getInteger("mobad.failCode", 0);
        if (code != 0) {
            listener.onAdFailed(code, "no banner");
        } else {
            listener.onAdShow();
        }
    }
}
