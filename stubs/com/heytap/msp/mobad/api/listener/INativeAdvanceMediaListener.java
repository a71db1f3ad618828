// Stand-in for the heytap ad SDK's native video listener.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayComplete();

    void onVideoPlayError(int errorCode, String msg);

    void onVideoPlayStart();
}
