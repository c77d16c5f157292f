/*
 * Static holder that must be filled once at start-up; until setApplication runs, getApplication
 * returns null and callers such as AssetLoader, MakeCardHelper and PersistentStorage fail.
 */
package common.app.core;

import android.app.Application;

import common.app.listener.AppListener;

/**
 * Holds the running Application and its AppListener, so code without a Context of its own can
 * reach the app's assets, resources and services.
 */
public class AppContext {
    private static Application application;
    private static AppListener listener;

    public static Application getApplication() {
        return application;
    }

    /**
     * A later call replaces the earlier value.
     */
    public static void setApplication(Application app) {
        application = app;
    }

    public static AppListener getListener() {
        return listener;
    }

    public static void setListener(AppListener appListener) {
        listener = appListener;
    }
}
