/*
 * Requests a version file relative to a base URL that is chosen once, when the class loads, and
 * hands the response to VersionCallback. Debug builds use the test location and all other builds
 * use production. The HTTP client and Gson instance are static and shared, and VersionCallback
 * parses with the same Gson.
 */
package com.obmebex.flashcard.update;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.obmebex.flashcard.BabyLearnApplication;

public class UpdateChecker {
    private static AsyncHttpClient httpClient;
    static Gson gson;
    public static String baseUrl;

    public static void checkUpdate() {
        // The request is asynchronous, so this returns at once and the result arrives later in
        // VersionCallback.
        httpClient.get(baseUrl + "version.json", new VersionCallback());
    }

    static {
        httpClient = new AsyncHttpClient();
        gson = new Gson();
        if (BabyLearnApplication.getInstance().isDebuggable())
            baseUrl = "https://storage.example/test/flashcard/data/";
        else
            baseUrl = "https://storage.example/prod/flashcard/data/";
    }
}
