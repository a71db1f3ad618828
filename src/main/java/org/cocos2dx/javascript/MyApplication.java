/*
 * Application subclass that initialises the ad SDK and the game-centre SDK once per process, after
 * super.onCreate and before any activity is created. It also keeps itself in a static field for
 * getApplication, which returns null until onCreate has run.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;

public class MyApplication extends Application {
    private static MyApplication application;

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        //广告
        MobAdManager.getInstance().init(this, Constants.AppID);
        //OPPO
        GameCenterSDK.init(Constants.AppSecret, this);
    }
}
