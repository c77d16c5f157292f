package com.obmebex.flashcard.home;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;

/**
 * Shows the tickle animation and giggle, then schedules the idle rabbit to return 1.8 seconds
 * later.
 */
class RabbitClickListener implements View.OnClickListener {
    private final ImageView rabbitView;
    final HomeFragment fragment;

    RabbitClickListener(HomeFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        rabbitView = imageView;
    }

    @Override
    public void onClick(View v) {
        rabbitView.setImageResource(R.drawable.anim_rabbit_tickle);
        // Restarts only when the new resource is a frame animation. stop() first so it plays from
        // frame one.
        if (rabbitView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) rabbitView.getDrawable();
            animationDrawable.stop();
            animationDrawable.start();
        }

        Sounds.loadAndPlay(Sounds.giggleSound);

        // Every tap posts its own reset, so after rapid taps an earlier reset can switch back
        // before the latest tickle's 1.8 s are up.
        fragment.rootLayout.postDelayed(new RabbitResetTask(this, rabbitView), 1800L);
    }
}
