/*
 * Runnable that opens HomeActivity with a fade and closes the splash activity.
 */
package com.obmebex.flashcard.splash;

import android.content.Intent;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.home.HomeActivity;

class OpenHomeTask implements Runnable {
    final SplashActivity activity;

    OpenHomeTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // Must follow startActivity to apply to that transition.
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        // Keeps the splash screen off the back stack.
        activity.finish();
    }
}
