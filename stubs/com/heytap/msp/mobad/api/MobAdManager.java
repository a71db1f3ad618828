// Stand-in for the heytap ad SDK's manager: keeps what it was given.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    public String appId;
    public boolean exited;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
        exited = false;
    }

    public void exit(Context context) {
        exited = true;
    }
}
