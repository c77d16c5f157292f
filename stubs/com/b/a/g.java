package com.b.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the usage statistics library (an outside service that no registry here serves). It
 * logs the pauses, resumes and events it is handed, and keeps the last event handed over.
 */
public class g {
    public static String lastEvent;
    public static Map<String, String> lastAttributes;
    public static int lastDuration;

    public static void a(Context context) {
        Log.i("statistics", "pause: " + context.getClass().getName());
    }

    public static void b(Context context) {
        Log.i("statistics", "resume: " + context.getClass().getName());
    }

    public static void a(Context context, String event, Map<String, String> attributes, int duration) {
        Log.i("statistics", "event " + event + " " + attributes + " " + duration);
        lastEvent = event;
        lastAttributes = attributes;
        lastDuration = duration;
    }
}
