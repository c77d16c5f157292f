package com.google.a.a.a;

import android.util.Log;

/**
 * Stand-in for the analytics library's crash reporter (an outside service that no registry here
 * serves): an uncaught-exception handler that logs the crash, hands it to the handler given through
 * a(...), then to the handler it replaced.
 */
public class s implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler original;
    private Thread.UncaughtExceptionHandler reporter;

    public s(Thread.UncaughtExceptionHandler original) {
        this.original = original;
    }

    public void a(Thread.UncaughtExceptionHandler reporter) {
        this.reporter = reporter;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("analytics", "crash on " + thread.getName(), error);
        if (reporter != null) {
            reporter.uncaughtException(thread, error);
        }
        if (original != null) {
            original.uncaughtException(thread, error);
        }
    }
}
