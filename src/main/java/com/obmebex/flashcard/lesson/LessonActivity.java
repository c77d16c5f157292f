/*
 * Runs one lesson for the category whose index comes in the intent. It builds a list of steps and
 * shows them one at a time in a fragment container. Each step fragment calls advanceStep to move
 * on, and after the last step the profile is updated and a cleared animation plays. showStep and
 * finishLesson act only while the activity is resumed. After a pause, onResume shows the step at
 * unitIndex again, or finishes if all steps are done.
 */
package com.obmebex.flashcard.lesson;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.obmebex.babyutil.activity.ActivityHelper;
import com.obmebex.babyutil.sound.PlayOptions;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.FlashcardActivity;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.card2.Category;
import com.obmebex.flashcard.card2.ProfileHolder;
import com.obmebex.flashcard.lesson.card.LessonCardFragment;
import com.obmebex.flashcard.lesson.puzzle.LessonPuzzleFragment;
import com.obmebex.flashcard.lesson.recognition.RecognitionFragment;
import com.obmebex.flashcard.profile.ProfileFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Hashtable;
import java.util.Random;

public class LessonActivity extends FlashcardActivity {
    /**
     * These are rebuilt in onCreate on each creation, so the random quiz choices can differ after
     * the activity is recreated.
     */
    private LessonStep[] steps;
    /**
     * This is the position in steps, from 0 up to steps.length. When it equals the length, the
     * lesson is done.
     */
    private int unitIndex;
    private Category category;
    private int categoryIndex;
    private long startTime;
    private ProfileFragment profileFragment;
    private LessonActionBarFragment actionBarFragment;
    private ImageView clearedImage;
    private ImageView balloonImage;
    /**
     * This is true between onResume and onPause. It is package-visible so other classes in the
     * package can check it.
     */
    boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);

        // Without the extra, categoryIndex stays 0 and the first category is used.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("bundle_category_index")) {
            categoryIndex = getIntent().getExtras().getInt("bundle_category_index");
        }

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The index must be within the catalog's category list.
        category = CardCatalog.getInstance().getCategories().get(categoryIndex);

        steps = createSteps(category);

        profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_profile);
        actionBarFragment = (LessonActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_action_bar);

        clearedImage = (ImageView) findViewById(R.id.img_cleared);
        balloonImage = (ImageView) findViewById(R.id.img_balloon);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is kept so a recreated activity continues at the same step.
        outState.putInt("bundle_unit_index", unitIndex);
        outState.putInt("bundle_category_index", categoryIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate and before onResume, so the restored unitIndex is in place when
        // onResume shows the current step.
        unitIndex = savedInstanceState.getInt("bundle_unit_index");
        categoryIndex = savedInstanceState.getInt("bundle_category_index");
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // This marks the start of the timed span that onPause reports.
        startTime = System.currentTimeMillis();

        // A category with no cards gives zero steps, so the activity finishes at once.
        if (unitIndex < steps.length) {
            showCurrentStep();

            if (AppSettings.getInstance().isMusicOn()) {
                PlayOptions options = new PlayOptions();
                options.looping = true;
                Sounds.learnMusic.play(1, options);
            }
        } else {
            // lesson should already be finished
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is cleared first, so any advance that arrives while paused only moves unitIndex
        // without drawing anything.
        resumed = false;
        // report play duration
        if (category != null) {
            Hashtable<String, String> attributes = new Hashtable<>();
            attributes.put("umeng_attribute_category_id", category.getId());
            attributes.put("umeng_attribute_language", AppSettings.getInstance().getLanguageCode());
            // The elapsed milliseconds are cast and then divided as integers. For example, 95,700
            // ms is reported as 95 seconds.
            MobclickAgent.onEventValue(this, "umeng_event_play", attributes, (int) (System.currentTimeMillis() - startTime) / 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.releaseActivity(this);
        System.gc();
    }

    // Step types: 0 = card, 1 = recognition, 2 = puzzle
    private LessonStep[] createSteps(Category category) {
        int cardCount = category.getCardCount();
        LessonStep[] steps = new LessonStep[cardCount * 2];
        Random random = new Random();
        for (int i = 0; i < cardCount; i++) {
            steps[i * 2] = new LessonStep(category.getCard(i), 0);
            // A coin flip picks a puzzle (2) or a recognition (1) quiz for the same card.
            steps[i * 2 + 1] = random.nextInt(2) == 0 ? new LessonStep(category.getCard(i), 2) : new LessonStep(category.getCard(i), 1);
        }
        return steps;
    }

    public void showCurrentStep() {
        showStep(unitIndex);
    }

    /**
     * Each call moves forward by exactly one step. Passing the last step ends the lesson instead
     * of indexing past the array.
     */
    public void advanceStep() {
        unitIndex++;
        if (unitIndex < steps.length) {
            showStep(unitIndex);
        } else {
            finishLesson();
        }
    }

    public void finishLesson() {
        if (resumed) {
            // Here unitIndex equals steps.length, so the progress shows full.
            profileFragment.updateProgress(unitIndex, steps.length);
            Category category = CardCatalog.getInstance().getCategories().get(categoryIndex);
            ProfileHolder.getProfile().markSeen(category.getId());
            // The category is marked seen, its count is incremented, and the profile is saved
            // before the celebration plays.
            ProfileHolder.getProfile().incrementCount(category.getId());
            ProfileHolder.getProfile().save();

            Sounds.applauseSound.play(5, null);

            clearedImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fly_message));
            balloonImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fly_balloon));
            // The listener is attached to the animation just started on clearedImage.
            clearedImage.getAnimation().setAnimationListener(new ClearedAnimationListener(this));
        }
    }

    public void showStep(int index) {
        // While paused, nothing is drawn. onResume calls showCurrentStep to catch up.
        if (resumed) {
            LessonStep step = steps[index];
            Card item = step.getItem();

            // The favourite star appears only on card steps, not on quiz steps.
            boolean showFavourite = step.getType() == 0;
            actionBarFragment.setItem(item, showFavourite);
            profileFragment.updateProgress(unitIndex, steps.length);
            LessonStepFragment fragment;
            if (step.getType() == 0) {
                fragment = new LessonCardFragment();
            } else if (step.getType() == 2) {
                fragment = new LessonPuzzleFragment();
            } else {
                fragment = new RecognitionFragment();
            }
            // The new step fragment replaces the previous one in the container. commit only
            // schedules the transaction, so bind below runs on the new instance before it is
            // attached.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            fragment.bind(item, CardCatalog.getInstance().getCategories().get(categoryIndex));
        }
    }

    /**
     * This gives the current position in steps.
     */
    public int getUnitIndex() {
        return unitIndex;
    }
}
