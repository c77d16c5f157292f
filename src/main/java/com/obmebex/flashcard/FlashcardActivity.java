/*
 * Base activity that passes start and stop to n.a(), and resume and pause to MobclickAgent
 * analytics. It frees sound players and effects on every pause.
 */
package com.obmebex.flashcard;

import com.google.a.a.a.n;
import com.obmebex.babyutil.activity.ActivityHelper;
import com.obmebex.babyutil.app.BaseActivity;
import com.obmebex.babyutil.sound.PlayerPool;
import com.umeng.analytics.MobclickAgent;

/**
 * Base activity that releases sounds when paused.
 *
 */
public class FlashcardActivity extends BaseActivity {
    @Override
    public void onStart() {
        super.onStart();

        n.a().a(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        n.a().b(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);

        // Freed on pause rather than stop, so audio is let go whenever the activity leaves the
        // foreground.
        PlayerPool.releaseAll();
        Sounds.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.releaseActivity(this);
        // Only a hint to the runtime after the activity is released.
        System.gc();
    }
}
