// Stand-in for the nearme game centre SDK's callback.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String response);

    void onFailure(String msg, int code);
}
