// Stand-in for the heytap ad SDK's banner listener (no registry serves the SDK).
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdShow();

    void onAdFailed(int code, String msg);
}
