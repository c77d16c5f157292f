/*
 * Wires process-wide services once at startup. It registers itself with AppContext, passes itself
 * to n.a().a, and attaches a CrashHandler when the default handler is an s. It calls ap's b(true)
 * only in debuggable builds, registers WeChat sharing, then publishes itself as the shared
 * instance.
 */
package com.obmebex.flashcard;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.google.a.a.a.ap;
import com.google.a.a.a.n;
import com.google.a.a.a.s;
import com.obmebex.babyutil.app.CrashHandler;
import com.obmebex.babyutil.error.ErrorReporter;

import common.app.core.AppContext;
import common.app.listener.AppListener;

/**
 * The application class for this application.
 */
public class BabyLearnApplication extends Application {
    private Boolean debuggable = null;
    private static BabyLearnApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Only fills AppContext when either part is missing, so values already set elsewhere are
        // kept. This must precede isDebuggable, which reads the application from AppContext.
        if (AppContext.getApplication() == null || AppContext.getListener() == null) {
            AppContext.setApplication(this);
            AppContext.setListener(new AppListener(this));
        }

        n.a().a(this);

        // hand our crash handler to the installed default exception handler
        Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // With any other default handler, no CrashHandler is attached.
        if (defaultExceptionHandler instanceof s) {
            s oldGaHandler = (s) defaultExceptionHandler;
            CrashHandler exceptionHandler = new CrashHandler();
            oldGaHandler.a(exceptionHandler);
        }

        if (isDebuggable()) {
            // only for debuggable builds
            ap ga = ap.a(getApplicationContext());
            ga.b(true);
        }

        WeChatShare.getInstance().register(this);

        // Set last, so getInstance returns null until onCreate has finished.
        instance = this;
    }

    public static BabyLearnApplication getInstance() {
        return instance;
    }

    public boolean isDebuggable() {
        // A null Boolean means not yet computed; the result is cached for later calls.
        if (debuggable == null) {
            PackageManager pm = AppContext.getApplication().getPackageManager();

            try {
                PackageInfo packageInfo = pm.getPackageInfo(AppContext.getApplication().getPackageName(), 0);
                debuggable = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (NameNotFoundException e) {
                ErrorReporter.report(e);
                // A failed lookup counts as not debuggable and is cached, so it is not retried.
                debuggable = false;
            }

        }
        return debuggable;
    }
}
