package com.obmebex.flashcard.update;

import com.google.b.j;
import com.obmebex.flashcard.BabyLearnApplication;

public class UpdateChecker {
    private static com.a.a.a.a_2 httpClient;
    static j gson;
    public static String baseUrl;

    /**
     * Requests version.json under baseUrl, and VersionCallback handles the response.
     */
    public static void checkUpdate() {
        httpClient.a(baseUrl + "version.json", new VersionCallback());
    }

    static {
        httpClient = new com.a.a.a.a_2();
        gson = new j();
        // Debuggable builds read from the test path and all other builds from prod. baseUrl is set
        // once, when the class loads.
        if (BabyLearnApplication.getInstance().isDebuggable())
            baseUrl = "https://storage.example/test/flashcard/data/";
        else
            baseUrl = "https://storage.example/prod/flashcard/data/";
    }
}
