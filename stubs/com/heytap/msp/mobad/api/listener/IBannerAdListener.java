// Stand-in for the heytap ad SDK's banner listener.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdShow();

    void onAdFailed(int code, String msg);
}
