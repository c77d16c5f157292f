package com.obmebex.flashcard.home;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.obmebex.flashcard.R;

/**
 * Puts back the idle rabbit drawable after a tickle and starts its animation again.
 */
class RabbitResetTask implements Runnable {
    private final ImageView rabbitView;
    final RabbitClickListener tickleListener;

    RabbitResetTask(RabbitClickListener tickleListener, ImageView rabbitView) {
        this.tickleListener = tickleListener;
        this.rabbitView = rabbitView;
    }

    @Override
    public void run() {
        rabbitView.setImageResource(R.drawable.anim_rabbit);
        ((AnimationDrawable) rabbitView.getDrawable()).start();
    }
}
