/*
 * Keeps user preferences in one lazily created shared instance. It is loaded from
 * PersistentStorage when data is stored under its key, and built with default set 0 otherwise.
 * Static fields hold fixed timing, sound, level and card image values that sit outside that
 * instance.
 */
package com.obmebex.flashcard;

import lib.common.app.PersistentStorage;

public class AppSettings {
    private static AppSettings instance;

    private boolean hintShown, showHints, autoPlay, musicOn;

    public static int delayMs = 500;
    public static int durationMs = 500;

    public static boolean soundEnabled = true;

    public static int defaultLevel = 1;

    /**
     * Size in pixels that a made card's picture is cropped to.
     */
    public static int cardImageWidth = 480;
    public static int cardImageHeight = 480;

    private int language;

    public static AppSettings getInstance() {
        if (instance == null) {
            // When nothing is stored under this key, defaults are used instead of failing.
            if (PersistentStorage.exists("persisetent_setting_v2")) {
                instance = PersistentStorage.load("persisetent_setting_v2", AppSettings.class);
            } else {
                instance = new AppSettings(0);
            }
        }

        return instance;
    }

    public int getLanguage() {
        return language;
    }

    public String getLanguageCode() {
        // Only language 2 maps to "zh"; the default 1, 0 and any other value give "en".
        if (language == 2) {
            return "zh";
        } else {
            return "en";
        }
    }

    public void setLanguage(int lang) {
        language = lang;
    }

    public boolean isMusicOn() {
        return musicOn;
    }

    public void setMusicOn(boolean musicOn) {
        this.musicOn = musicOn;
    }

    public AppSettings(int defaultVersion) {
        // Only version 0 sets values; any other number leaves all flags false and language 0.
        switch (defaultVersion) {
        case 0:
            hintShown = false;
            showHints = false;
            autoPlay = true;
            language = 1;
            musicOn = true;
            break;
        }
    }
}
