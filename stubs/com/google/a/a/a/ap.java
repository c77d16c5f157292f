package com.google.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics library's settings object (an outside service that no registry here
 * serves); it logs the debug switch it is handed.
 */
public class ap {
    private static ap instance;

    public static ap a(Context context) {
        if (instance == null) {
            instance = new ap();
        }
        return instance;
    }

    public void b(boolean debug) {
        Log.i("analytics", "debug: " + debug);
    }
}
