// Stand-in for the heytap ad SDK's native interact listener.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onError(int code, String msg);

    void onClick();

    void onShow();
}
