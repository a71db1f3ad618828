// Stand-in for the nearme game centre SDK's exit callback (no registry serves the SDK).
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
