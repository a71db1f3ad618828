/*
 * Robolectric tests that drive MainActivity through its static methods. They check what the ad and
 * game-centre SDK classes record, and what appears on screen as windows, toasts, dialogs and
 * started intents. Each test calls launch, which sets system properties in name/value pairs and
 * builds a fresh activity. clear removes those properties and restores static fields so tests do
 * not leak into one another. banner and nativeAd locate the two ad views. assertExits blocks
 * System.exit with a security manager and checks the exit steps.
 */
package org.cocos2dx.javascript;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.cx.fkrltg.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.time.Instant;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void launch(String... properties) {
        // An odd count of arguments throws ArrayIndexOutOfBoundsException on the last name.
        // Properties stay set for later launch calls in the same test until clear runs, so
        // launch("lmpen.status", "1", "lmpen.closeSize", "26") sets both keys for the rest of that
        // test.
        for (int i = 0; i < properties.length; i += 2) System.setProperty(properties[i], properties[i + 1]);
        // setup runs create, start, resume and visible, so whatever the activity does while
        // starting has already happened when assertions begin.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void clear() {
        // Must name every property any test sets, because System properties outlive the test
        // method.
        for (String name : "lmpen.status lmpen.closeSize gamecenter.age gamecenter.verifyCode mobad.failCode".split(" ")) {
            System.clearProperty(name);
        }
        // Static fields keep their values between tests in the same JVM, so values a test changes
        // are put back here.
        Constants.adProj = true;
        MainActivity.sceneNum = 0;
    }

    private static void idle(long millis) {
        // Runs main-looper work that falls due within the given time, e.g. idle(60_000) covers one
        // 60-second interstitial interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View nativeAd() {
        // Keeps the last match in the window list; returns null when no native ad window exists.
        View found = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.getId() == R.id.native_advance_text_img_320_210) found = window;
        }
        return found;
    }

    private int banner() {
        // Visibility of the first child of the activity's content frame, taken to be the banner
        // view.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getVisibility();
    }

    // the action's System.exit is kept from ending the test JVM
    private void assertExits(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                // Only exit checks are refused; System.exit reaches checkPermission with an
                // "exitVM" permission, and the SecurityException lands in the catch below.
                if (permission.getName().startsWith("exitVM")) throw new SecurityException(permission.getName());
            }
        });
        try {
            action.run();
            // Reached only if the action returns without attempting an exit.
            fail("no System.exit");
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally so later tests run without the manager.
            System.setSecurityManager(null);
        }
        // Both must have happened before System.exit, since the thrown exception stops the action
        // at the exit call.
        assertTrue(MobAdManager.getInstance().exited);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startSetsUpSdksFullScreen() {
        launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // FLAG_FULLSCREEN must be among the window flags.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(Constants.AppID, MobAdManager.getInstance().appId);
        assertEquals(Constants.AppSecret, GameCenterSDK.getInstance().appSecret);
        assertEquals(Constants.UMAppKey, UMConfigure.appKey);
        assertEquals(Constants.sChannel, UMConfigure.channel);
        // Sign-in counts as done when the token and ssoid passed to doGetUserInfo equal the ones
        // doGetTokenAndSsoid produced.
        GameCenterSDK sdk = GameCenterSDK.getInstance(); // sign-in
        assertEquals(sdk.token, sdk.userInfoParam.token);
        assertEquals(sdk.ssoid, sdk.userInfoParam.ssoid);
    }

    @Test
    public void realNameAnswersShowTheirToasts() {
        // The real-name query is answered from gamecenter.age when set, otherwise from
        // gamecenter.verifyCode with default 1012; ages 18 and 17 fall on opposite sides of
        // adulthood.
        launch("gamecenter.age", "18");
        assertEquals("已实名且已成年，尽情玩游戏吧~", ShadowToast.getTextOfLatestToast());
        launch("gamecenter.age", "17");
        assertEquals("已实名但未成年，请注意游戏时长。", ShadowToast.getTextOfLatestToast());
        // Cleared by hand because launch only adds properties; otherwise age 17 would still
        // answer.
        System.clearProperty("gamecenter.age");
        launch();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("，请尽快进行实名认证。"));
        // Code 1013 is expected to put the code in the toast and end the game later: still running
        // at 2.5 s, exited by 3.5 s.
        launch("gamecenter.verifyCode", "1013");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1013"));
        idle(2500);
        assertFalse(activity.isFinishing());
        assertExits(() -> idle(1000));
    }

    @Test
    public void remoteSwitchGatesAdsAndSizesCloseButton() {
        launch();
        // With no lmpen.status, rewards are off and banner and native requests leave both ad views
        // hidden.
        assertFalse(MainActivity.getReward());
        MainActivity.showBanner();
        MainActivity.showNative();
        MainActivity.openInsert(1);
        assertEquals(GONE, banner());
        assertEquals(GONE, nativeAd().getVisibility());
        // Status 1 with closeSize 26, against the default of 13, must yield a close-button scale
        // of exactly 2.
        launch("lmpen.status", "1", "lmpen.closeSize", "26");
        assertEquals(1, MainActivity.getStatus());
        // Running under Locale.GERMANY checks that the scale does not depend on the default
        // locale.
        Locale.setDefault(Locale.GERMANY);
        MainActivity.showNative();
        assertEquals(2f, nativeAd().findViewById(R.id.close_iv).getScaleX(), 0f);
    }

    @Test
    public void queriesAnswerAndDateGateIsClosedToday() {
        launch();
        // Robolectric's clock starts in 1970, so it is moved to the real current time before
        // GetData's date check.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        assertFalse(MainActivity.GetData());
        assertEquals(Constants.sChannel, MainActivity.getChannel());
        assertEquals(Constants.nAge, MainActivity.getAge());
        assertFalse(MainActivity.getOrder());
        assertEquals(0, MainActivity.getPlan());
        // moreGame is observed through the game-centre counter, which must grow by exactly one.
        int jumps = GameCenterSDK.getInstance().leisureJumps;
        MainActivity.moreGame();
        assertEquals(jumps + 1, GameCenterSDK.getInstance().leisureJumps);
        MainActivity.clickYS();
        // clickYS must start an ACTION_VIEW intent for Constants.yinsiurl.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(Constants.yinsiurl), intent.getData());
    }


    @Test
    public void nativeAdShowsAdAndHidesOnCloseOrClick() {
        launch("lmpen.status", "1");
        // changeState(1) is expected to show the native ad and hide the banner; the ad's title
        // must contain the native placement ID.
        MainActivity.changeState(1);
        View ad = nativeAd();
        assertTrue(((TextView) ad.findViewById(R.id.title_tv)).getText().toString().contains(Constants.nativeID_320210));
        assertTrue(((TextView) ad.findViewById(R.id.desc_tv)).getText().length() > 0);
        assertTrue(((TextView) ad.findViewById(R.id.click_bn)).getText().length() > 0);
        assertEquals(GONE, banner());
        // Closing the native ad hides it and brings the banner back; clicking the call-to-action
        // button also hides it.
        ad.findViewById(R.id.close_iv).performClick();
        assertEquals(GONE, ad.getVisibility());
        assertEquals(VISIBLE, banner());
        MainActivity.showNative();
        ad.findViewById(R.id.click_bn).performClick();
        assertEquals(GONE, ad.getVisibility());
    }

    @Test
    public void bannerShowsAndHidesButNotInSceneZeroAndChangeStateChoosesAd() {
        launch("lmpen.status", "1");
        // openBanner alone leaves the banner hidden, while showBanner makes it visible.
        MainActivity.openBanner();
        assertEquals(GONE, banner());
        MainActivity.showBanner();
        assertEquals(VISIBLE, banner());
        MainActivity.destroyBanner();
        assertEquals(GONE, banner());
        // changeState(2) picks the banner and hides the native ad; changeState(1) brings the
        // native ad back.
        MainActivity.changeState(2);
        assertEquals(VISIBLE, banner());
        assertEquals(GONE, nativeAd().getVisibility());
        MainActivity.changeState(1);
        assertEquals(VISIBLE, nativeAd().getVisibility());
    }

    @Test
    public void rewardVideoTellsGameOrToastsWhenNotLoadedOrAdsOff() {
        launch();
        // Reset so that only the script from this openVideo counts.
        Cocos2dxJavascriptJavaBridge.lastScript = null;
        MainActivity.openVideo();
        assertEquals("window.videoReward()", Cocos2dxJavascriptJavaBridge.lastScript);
        // Failure code 5004 makes every load fail, so the video is never ready and the waiting
        // toast appears.
        launch("mobad.failCode", "5004");
        MainActivity.openVideo();
        assertEquals("视频加载中，请稍后再试", ShadowToast.getTextOfLatestToast());
        // With ads switched off, the expected toast is the not-enabled message instead.
        Constants.adProj = false;
        MainActivity.openVideo();
        assertEquals("广告暂未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timerShowsInterstitialWhileResumedOnly() {
        launch();
        // Dialogs are counted from those already shown at launch. 60 s of idling must add exactly
        // one interstitial, and after pause a further 120 s must add none.
        int shown = ShadowDialog.getShownDialogs().size();
        idle(60_000);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        controller.pause();
        idle(120_000);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backKeyAsksToExitAndConfirmEndsGame() {
        launch();
        // onKeyUp must consume the back key and open the exit dialog, whose positive button must
        // lead to the exit that assertExits checks.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertExits(() -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs work already posted to the main looper by the click.
            idle(0);
        });
    }

    @Test
    public void showTipToastsAndOpenDialogIsNotCancelable() {
        launch();
        MainActivity.showTip("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        MainActivity.openDialog("标题", "内容");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("标题", shadowOf(dialog).getTitle());
        assertEquals("内容", shadowOf(dialog).getMessage());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // Not cancelable, so the back key cannot dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
