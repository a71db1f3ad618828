// Stand-in for the remote ad switch SDK: -Dlmpen.status (0 off, default; 1 on) and -Dlmpen.closeSize answer it.
package org.dernoe.using;

import android.app.Activity;
import android.view.View;

public class lmpen {

    public static void haveFunInit(Activity activity, View.OnTouchListener listener, String kaiguan, String qudao) {
    }

    public static int onControl() {
        return Integer.getInteger("lmpen.status", 0);
    }

    public static int atoShow() {
        return Integer.getInteger("lmpen.closeSize", 13);
    }
}
