// Stand-in for the nearme game centre SDK: real-name check answered by -Dgamecenter.age or -Dgamecenter.verifyCode.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import java.util.Random;
import java.util.UUID;

/**
 * doGetUserInfo succeeds only with the token and ssoid from the latest doGetTokenAndSsoid, failing
 * with 1004 before any call or after a newer pair.
 */
public class GameCenterSDK {
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    public String appSecret;
    public String token;
    public String ssoid;
    public ReqUserInfoParam userInfoParam;
    public int leisureJumps;

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public static void init(String appSecret, Context context) {
        INSTANCE.appSecret = appSecret;
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        token = UUID.randomUUID().toString();
        ssoid = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        callback.onSuccess("{\"token\":\"" + token + "\",\"ssoid\":\"" + ssoid + "\"}");
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        userInfoParam = param;
        if (token != null && token.equals(param.token) && ssoid.equals(param.ssoid)) {
            callback.onSuccess("{\"ssoid\":\"" + ssoid + "\"}");
        } else {
            callback.onFailure("token or ssoid not signed in", 1004);
        }
    }

    /**
     * A set gamecenter.age always succeeds with its text, whatever gamecenter.verifyCode holds.
     */
    public void doGetVerifiedInfo(ApiCallback callback) {
        String age = System.getProperty("gamecenter.age");
        int code = Integer.getInteger("gamecenter.verifyCode", 1012);
        if (age != null) {
            callback.onSuccess(age);
        } else {
            callback.onFailure(code == 1012 ? "玩家未实名" : "实名认证未通过(" + code + ")", code);
        }
    }

    public void jumpLeisureSubject() {
        leisureJumps++;
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .show();
    }
}
