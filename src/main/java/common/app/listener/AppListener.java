/*
 * Holds the Application passed at construction in a final field; AppContext.setListener stores one
 * instance beside the application.
 */
package common.app.listener;

import android.app.Application;

/**
 * Listener bound to the running Application; AppContext holds it beside the application.
 */
public class AppListener {
    private final Application application;

    public AppListener(Application application) {
        this.application = application;
    }
}
