package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: Robolectric is the Android host. Launches the manifest's launcher activity, then plays the game
 * script's part: each call in -Dcalls ("name:arg:arg,name") goes to that public static method, as the engine's
 * reflection bridge does, and what the user then sees is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private int toasts;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        report("start " + main.getName() + " in " + app.getClass().getName(), activity);
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) continue;
            String[] parts = call.split(":");
            Method method = find(main, parts[0], parts.length - 1);
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < args.length; i++) args[i] = convert(types[i], parts[i + 1]);
            Object result = method.invoke(null, args);
            shadowOf(Looper.getMainLooper()).idle();
            report(call + (method.getReturnType() == void.class ? "" : " -> " + result), activity);
        }
    }

    private static Method find(Class<?> main, String name, int count) {
        for (Method method : main.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getName().equals(name) && method.getParameterCount() == count) {
                return method;
            }
        }
        throw new IllegalArgumentException("no public static " + name + " with " + count + " arguments");
    }

    private static Object convert(Class<?> type, String value) {
        if (type == int.class || type == Integer.class) return Integer.parseInt(value);
        if (type == long.class || type == Long.class) return Long.parseLong(value);
        if (type == float.class || type == Float.class) return Float.parseFloat(value);
        if (type == double.class || type == Double.class) return Double.parseDouble(value);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(value);
        return value;
    }

    private void report(String title, Activity activity) {
        System.out.println("== " + title);
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast()
                    + (ShadowToast.shownToastCount() - toasts > 1 ? " (and " + (ShadowToast.shownToastCount() - toasts - 1) + " before it)" : ""));
            toasts = ShadowToast.shownToastCount();
        }
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            List<String> texts = new ArrayList<>();
            collect(window, texts);
            if (!texts.isEmpty()) System.out.println("   window " + window.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) System.out.println("   started: " + started);
        if (activity.isFinishing()) System.out.println("   activity finishing");
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
