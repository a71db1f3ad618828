// Stand-in for the heytap ad SDK's native interact listener (no registry serves the SDK).
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onError(int code, String msg);

    void onClick();

    void onShow();
}
