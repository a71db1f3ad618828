/*
 * Repeating timer that opens an interstitial every 60 seconds on the given activity's main thread.
 * startTimer cancels any pending run before scheduling one interval ahead, so each instance keeps
 * at most one chain.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;
import android.os.Handler;

import org.cocos2dx.javascript.InsertActivity;

public class TimeUtils {
    private static final long INTERVAL = 60 * 1000;//插屏间隔
    private Handler handler;
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            InsertActivity.openAd();
            // Rescheduling from inside the task makes it periodic, and it uses the current handler
            // field, so after a restart it posts to the new handler.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public void startTimer(Activity activity) {
        pauseTimer();
        handler = new Handler(activity.getMainLooper());
        handler.postDelayed(task, INTERVAL);
    }

    public void pauseTimer() {
        // Does nothing before the first startTimer, while handler is still null.
        if (handler != null) handler.removeCallbacks(task);
    }
}
