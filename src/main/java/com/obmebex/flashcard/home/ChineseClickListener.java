/*
 * Handles taps on the home screen's Chinese language button. It switches the saved language
 * setting to Chinese and has the fragment redraw both language icons.
 */
package com.obmebex.flashcard.home;

import android.view.View;

import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.Sounds;

class ChineseClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ChineseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This runs only when English (1) is the current language, so tapping Chinese while it is
        // already selected plays no click and changes nothing.
        if (AppSettings.getInstance().getLanguage() == 1) {
            Sounds.loadAndPlay(Sounds.clickSound);
            AppSettings.getInstance().setLanguage(2);
            fragment.updateLanguageIcons();
        }
    }
}
