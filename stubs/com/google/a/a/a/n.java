package com.google.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics library's session tracker (an outside service that no registry here
 * serves). It logs the session starts and stops it is handed, and on its first context installs the
 * crash reporter s as the default uncaught-exception handler, as the library does.
 */
public class n {
    private static n instance;

    public static n a() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    public void a(Context context) {
        Log.i("analytics", "session start: " + context.getClass().getName());
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof s)) {
            Thread.setDefaultUncaughtExceptionHandler(new s(current));
        }
    }

    public void b(Activity activity) {
        Log.i("analytics", "session stop: " + activity.getClass().getName());
    }
}
