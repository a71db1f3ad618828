/*
 * Runs the app's launcher activity under Robolectric as a command-line harness and prints what it
 * shows. After start-up, and after each call taken from the calls property, report prints any new
 * toast, the text of every visible TextView in each window, and the next started intent. The
 * toasts field carries the toast count from one report to the next.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Instant;

/** The start: Robolectric hosts the launcher activity; each call in -Dcalls ("name:arg:arg,...") goes to its static method. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Toast count at the previous report; when it has grown, only the latest toast is printed,
     * even if several appeared.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli()); // Robolectric's clock starts in 1970
        Context app = RuntimeEnvironment.getApplication();
        // Finds the launcher class from the manifest's launch intent instead of naming it, and
        // passes that intent to the activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> main = Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup().get();
        report("start " + main.getName() + " in " + app.getClass().getName(), activity);
        // Example: -Dcalls=showTip:hi,changeState:1 calls showTip("hi"), then changeState(1). If
        // calls is unset, the empty string splits into one empty entry that matches no method, so
        // only the start report prints.
        for (String call : System.getProperty("calls", "").split(",")) {
            String[] parts = call.split(":");
            for (Method method : main.getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                // Matching is by name and argument count only, so every overload with that count
                // is invoked, each followed by its own report.
                if (!method.getName().equals(parts[0]) || types.length != parts.length - 1) continue;
                Object[] args = new Object[types.length];
                for (int i = 0; i < args.length; i++) {
                    // int parameters are parsed with Integer.valueOf, and every other type
                    // receives the raw string, so invoke throws IllegalArgumentException unless
                    // that type is String. An argument cannot contain a colon or comma.
                    args[i] = types[i] == int.class ? Integer.valueOf(parts[i + 1]) : parts[i + 1];
                }
                // The null receiver means only static methods work; an instance method throws
                // NullPointerException.
                Object result = method.invoke(null, args);
                // Runs main-looper work that is already due, so its effects appear in the report.
                shadowOf(Looper.getMainLooper()).idle();
                report(call + (method.getReturnType() == void.class ? "" : " -> " + result), activity);
            }
        }
    }

    private void report(String title, Activity activity) {
        System.out.println("== " + title);
        if (ShadowToast.shownToastCount() > toasts) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            String texts = texts(window);
            if (!texts.isEmpty()) System.out.println("   window:" + texts);
        }
        // getNextStartedActivity removes the intent it returns, so each started intent is printed
        // once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) System.out.println("   started: " + started);
    }

    private static String texts(View view) {
        // Descends only through shown views, so text under a hidden parent is skipped; each
        // visible TextView's text is added in brackets, depth first.
        String texts = view.isShown() && view instanceof TextView ? " [" + ((TextView) view).getText() + "]" : "";
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
