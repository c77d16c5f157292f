/*
 * Returns the user profile for the current language: a language of 1 selects the English profile,
 * and any other value selects the Chinese one. On its first request, each profile is loaded from
 * persistent storage under its key, or created with that key as its save name. It is then cached
 * in a static field for the rest of the process.
 */
package com.obmebex.flashcard.card2;

import lib.common.app.PersistentStorage;

import com.obmebex.flashcard.AppSettings;

/**
 * Singleton holder for user profiles.
 * 
 */
public class ProfileHolder {

    private static UserProfile englishProfile;

    private static UserProfile chineseProfile;

    public static UserProfile getProfile() {
        if (AppSettings.getInstance().getLanguage() == 1) {
            // English user profile
            if (englishProfile == null) {
                if (PersistentStorage.exists("persistent_profile_en_v1")) {
                    englishProfile = PersistentStorage.load("persistent_profile_en_v1", UserProfile.class);

                } else {
                    // The key given as the name is what UserProfile.save writes under, so it must
                    // match the key checked above for the profile to be found next time.
                    englishProfile = new UserProfile("persistent_profile_en_v1");
                }
            }
            return englishProfile;

        } else {
            // Chinese user profile
            if (chineseProfile == null) {
                if (PersistentStorage.exists("persistent_profile_zh_v1")) {
                    chineseProfile = PersistentStorage.load("persistent_profile_zh_v1", UserProfile.class);

                } else {
                    chineseProfile = new UserProfile("persistent_profile_zh_v1");
                }
            }
            return chineseProfile;
        }
    }
}
