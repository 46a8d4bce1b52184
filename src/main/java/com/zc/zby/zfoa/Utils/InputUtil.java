package com.zc.zby.zfoa.Utils;

import android.app.Activity;
import android.view.WindowManager;

public class InputUtil {
    /** Keeps the soft keyboard hidden when the screen opens. */
    public static void WindowHideKeyBoard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
