/*
 * Handles taps on the home screen's English language button. It switches the saved language
 * setting to English and has the fragment redraw both language icons.
 */
package com.obmebex.flashcard.home;

import android.view.View;

import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.Sounds;

class EnglishClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    EnglishClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This runs only when Chinese (2) is the current language, so tapping English while it is
        // already selected plays no click and changes nothing.
        if (AppSettings.getInstance().getLanguage() == 2) {
            Sounds.loadAndPlay(Sounds.clickSound);
            AppSettings.getInstance().setLanguage(1);
            fragment.updateLanguageIcons();
        }
    }
}
