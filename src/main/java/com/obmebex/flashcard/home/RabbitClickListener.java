package com.obmebex.flashcard.home;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;

/**
 * Plays a tickle animation and a giggle when the rabbit is tapped, then uses RabbitResetTask to
 * bring back the idle animation.
 */
class RabbitClickListener implements View.OnClickListener {
    private final ImageView rabbitView;
    final HomeFragment fragment;
    /**
     * This is the reset still pending from the previous tap, kept so a later tap can cancel it.
     */
    private RabbitResetTask resetTask;

    RabbitClickListener(HomeFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        rabbitView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Swapping the drawable replaces the idle animation started in HomeFragment with the
        // tickle one.
        rabbitView.setImageResource(R.drawable.anim_rabbit_tickle);
        // The type is checked before casting, and the animation is stopped before starting so it
        // plays again from its first frame.
        if (rabbitView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) rabbitView.getDrawable();
            animationDrawable.stop();
            animationDrawable.start();
        }

        Sounds.loadAndPlay(Sounds.giggleSound);

        // A new tap cancels the earlier pending reset, so the latest tickle gets its full 1.8 s.
        fragment.rootLayout.removeCallbacks(resetTask);
        // A fresh task is built on each tap. With taps at 0 s and 1 s, only the second reset runs,
        // at 2.8 s.
        resetTask = new RabbitResetTask(this, rabbitView);
        fragment.rootLayout.postDelayed(resetTask, 1800L);
    }
}
