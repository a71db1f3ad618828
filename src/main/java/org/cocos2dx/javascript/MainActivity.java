/*
 * Runs the game's main activity and exposes static entry points that the game side calls for ads,
 * exit, dialogs and status values. On creation it sets the shared static activity reference,
 * applies fullscreen and cutout settings, optionally reads remote switch values into Constants,
 * starts game-center login and real-name checks, initializes the ad classes and analytics. The
 * banner, insert, native and video methods all consult Constants.adProj and, when Constants.bKg is
 * set, Constants.nStatus, so their behaviour depends on what onCreate stored there. The static
 * methods dereference the activity field, so they assume onCreate has already run.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.javascript.util.DebugUtil;
import org.cocos2dx.javascript.util.TimeUtils;
import org.dernoe.using.lmpen;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppActivity implements View.OnTouchListener {
    /**
     * Shared by every static method and by the ad classes; it must be assigned before any of them
     * runs.
     */
    public static MainActivity activity = null;
    private static String TAG = "test MainActivity";
    /**
     * Last nonzero scene number passed to changeState; 0 means no scene has been set yet.
     */
    public static int sceneNum = 0;
    /**
     * Created only when both adProj and bOpenTimer are set, which are the same guards used before
     * touching it in onResume and onPause.
     */
    public static TimeUtils timeutils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because the ad Init calls below, such as Native320X210Activity.initView,
        // inflate views and get system services through MainActivity.activity.
        activity = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //Android 9.0适配刘海屏  Build.VERSION_CODES.P:android 9开始适配
            Window window = getWindow();
            View decorView = window.getDecorView();
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN; // 全屏，隐藏手机状态栏
            decorView.setSystemUiVisibility(visibility);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        // With the switch enabled, nStatus and closeSize are filled here; getReward, the ad guards
        // and the native close-button scaling read them later.
        if (Constants.bKg) {
            lmpen.haveFunInit(this, this, Constants.kaiguan, Constants.qudao);
            Constants.nStatus = lmpen.onControl();
            Constants.closeSize = lmpen.atoShow();
            DebugUtil.d(TAG, "kg" + "\n" + Constants.nStatus + "\n" + Constants.closeSize);
        }
        //OPPO
        doGetTokenAndSsoid();
        getVerifiedInfo();
        if (Constants.adProj) {
            BannerActivity.Init();
            InsertActivity.Init();
            Native320X210Activity.Init();
            RewardVideoActivity.Init();
            if (Constants.bOpenTimer) {
                timeutils = new TimeUtils();
                timeutils.startTimer(activity);
            }
        }
        //UM
        UMConfigure.submitPolicyGrantResult(MyApplication.getApplication(), true);
        UMConfigure.init(activity, Constants.UMAppKey, Constants.sChannel, UMConfigure.DEVICE_TYPE_PHONE, "");

    }

    /**
     * Reads the current time in GMT+8 and returns true only while that moment is earlier than a
     * fixed cutoff hour; the four checks compare year, then month, then day, then hour in turn,
     * and minute and second are read but never compared. Time.month is zero-based, hence the +1
     * before comparing.
     */
    public static boolean GetData() {
        Time mTime = new Time("GMT+8");//加上时区
        mTime.setToNow(); //取得系统时间。
        int year = mTime.year;
        int month = mTime.month + 1;    //0-11
        int date = mTime.monthDay;
        int hour = mTime.hour;
        int minute = mTime.minute;
        int sec = mTime.second;
        if (year < 2023) return true;
        if (year == 2023 && month < 4) return true;
        if (year == 2023 && month == 4 && date < 11) return true;
        if (year == 2023 && month == 4 && date == 11 && hour < 19) return true;
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugUtil.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugUtil.d(TAG, "onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugUtil.d(TAG, "onResume");
        if (Constants.adProj) {
            // Restarts the timer that onPause paused; on first launch this follows the start
            // already made in onCreate.
            if (Constants.bOpenTimer) timeutils.startTimer(activity);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugUtil.d(TAG, "onPause");
        if (Constants.adProj) {
            if (Constants.bOpenTimer) timeutils.pauseTimer();
        }
    }

    /**
     * Requests the login token and ssoid from the game center and hands them to
     * doGetUserInfoByCpClient. If either key is missing, getString throws JSONException, which is
     * printed, and no user-info request is made; a failure callback is ignored.
     */
    public void doGetTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String token = jsonObject.getString("token");
                    String ssoid = jsonObject.getString("ssoid");
                    doGetUserInfoByCpClient(token, ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
            }
        });
    }

    /**
     * Fetches user info with the token pair; both the result and any failure are ignored.
     */
    private void doGetUserInfoByCpClient(String token, String ssoid) {
        ReqUserInfoParam infoParam = new ReqUserInfoParam(token, ssoid);
        GameCenterSDK.getInstance().doGetUserInfo(infoParam, new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onFailure(String msg, int code) {
            }
        });
    }

    //实名认证
    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                try {
                    // The success message is parsed as an age; a non-numeric message throws, is
                    // caught, and no toast is shown.
                    if (Integer.parseInt(msg) < 18) {
                        Toast.makeText(activity, "已实名但未成年，请注意游戏时长。", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "已实名且已成年，尽情玩游戏吧~", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg, int code) {
                // Code 1012 only prompts for verification. Code 1013 shows the message and, 3000
                // ms later, releases the ad SDK, finishes the activity and ends the process. Any
                // other code is ignored.
                if (code == 1012) {
                    Toast.makeText(activity, msg + "，请尽快进行实名认证。", Toast.LENGTH_SHORT).show();
                } else if (code == 1013) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    //未成年不允许游戏时间延时退出
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //sdk销毁
                            MobAdManager.getInstance().exit(activity);
                            activity.finish();
                            System.exit(0);
                        }
                    }, 3000);
                }
            }
        });
    }


    //control
    public static boolean getReward() {
        // Starts from Constants.bReward and forces false only when the switch is enabled and
        // nStatus is 0; any other status keeps bReward.
        boolean res = Constants.bReward;
        if (Constants.bKg && Constants.nStatus == 0) {
            res = false;
        }
        return res;
    }

    public static boolean getOrder() {
        return false;
    }

    public static String getChannel() {
        return Constants.sChannel;
    }

    public static int getPlan() {
        return 0;
    }

    public static int getAge() {
        return Constants.nAge;
    }

    public static int getStatus() {
        return Constants.nStatus;
    }

    public static void moreGame() {
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    //close
    public static void changeState(final int num) {
        if (num != 0) {
            sceneNum = num;
        }
        if (Constants.adProj) {
            openInsert(num);
        }
    }

    //Insert
    public static void openInsert(int num) {
        if (!Constants.adProj) return;
        // Equivalent to bKg && nStatus != 1: ads go ahead when the switch is disabled, or when it
        // is enabled and nStatus is exactly 1.
        if (Constants.bKg && !(Constants.bKg && Constants.nStatus == 1)) {
            return;
        }
        // The num argument is not used here; sceneNum 2 shows the banner, and any other value
        // shows the native ad at y offset 0.
        if (sceneNum != 2) {
            Native320X210Activity.openAd(0);
        } else {
            openBanner();
        }
    }

    public static void showNative() {
        if (!Constants.adProj) return;
        if (Constants.bKg && !(Constants.bKg && Constants.nStatus == 1)) {
            return;
        }
        Native320X210Activity.openAd(0);
    }

    //banner
    public static void showBanner() {
        if (!Constants.adProj) return;
        if (Constants.bKg && !(Constants.bKg && Constants.nStatus == 1)) {
            return;
        }
        BannerActivity.openAd();
    }

    /**
     * Unlike showBanner this does not check the switch status; it only refuses while sceneNum is
     * still 0. Native320X210Activity.hideNative calls it to bring the banner back.
     */
    public static void openBanner() {
        if (!Constants.adProj) return;
        if (sceneNum == 0) {
            return;
        }
        BannerActivity.openAd();
    }

    public static void destroyBanner() {
        if (!Constants.adProj) return;
        BannerActivity.destroyAd();
    }

    //video
    public static void openVideo() {
        if (!Constants.adProj) {
            DebugUtil.toast(activity, "广告暂未开通");
            return;
        }
        RewardVideoActivity.showAd();
    }

    //grid
    public static void wuchu() {
        if (!Constants.adProj) return;
    }

    public static void openNativeIcon() {
        if (!Constants.adProj) return;
    }

    public static void closeNativeIcon() {
        if (!Constants.adProj) return;
    }


    //exit
    public static void oppoExit() {
        // The game-center exit callback releases the ad SDK when ads are enabled, then finishes
        // the activity and kills the process, so nothing runs after exitGame.
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            @Override
            public void exitGame() {
                if (Constants.adProj) {
                    MobAdManager.getInstance().exit(activity);
                }
                activity.finish();
                System.exit(0);
            }
        });
    }

    public static void exit() {
        // Posts the exit flow to the activity's UI thread so callers on other threads can start
        // it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oppoExit();
            }
        });
    }

    public static void clickYS() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Opens Constants.yinsiurl with the generic VIEW action, letting whichever app
                // handles the URL show it.
                intent.setData(Uri.parse(Constants.yinsiurl));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed and starts the game-center exit flow; other keys return
            // false without reaching super.
            return isConsumeBackKey();
        }
        return false;
    }

    private boolean isConsumeBackKey() {
        exit();
        return true;
    }

    //tip
    public static void showTip(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DebugUtil.toast(activity, msg);
            }
        });
    }

    public static void openDialog(final String title, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both buttons only dismiss the dialog, and setCancelable(false) means they are
                // the only way to close it.
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(msg)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setCancelable(false) //不能点击外部dialog消失
                        .show();
            }
        });
    }

    //click
    private static final long CLICK_INTERVAL = 1000;//默认时间间隔时间为1000ms
    private static long mLastClickTime;

    /**
     * Returns true when less than CLICK_INTERVAL has passed since the last accepted click, without
     * updating the timestamp. Example: accepted at 1000 ms, a call at 1500 ms returns true, and a
     * call at 2100 ms returns false and records 2100. mLastClickTime starts at 0, so the first
     * call returns false.
     */
    protected static boolean isFastClick() {
        if (System.currentTimeMillis() - mLastClickTime < CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }

}
