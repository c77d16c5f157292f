/*
 * Builds the home screen and wires each button to a small package-private listener that holds a
 * back reference to this fragment. The listeners call back into updateLanguageIcons and
 * updateMusicIcon after changing AppSettings. The rabbit and learn listeners also post delayed
 * tasks on rootLayout. The icons are drawn from the current settings each time the view is
 * created, and the whole view tree is released when it is destroyed.
 */
package com.obmebex.flashcard.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmebex.babyutil.activity.ActivityHelper;
import com.obmebex.babyutil.layout.ViewLayoutHelper;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.R;

public class HomeFragment extends Fragment {
    /**
     * Package-visible so that listeners can post delayed Runnables on it. Those tasks are queued
     * against this view's message handling.
     */
    FrameLayout rootLayout;
    private ImageView musicButton;
    private ImageView englishButton;
    private ImageView chineseButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_home, container, false);

        ViewLayoutHelper helper = new ViewLayoutHelper();
        // The pixel arguments to placeView below are given against this 800 by 1200 reference
        // size.
        helper.setReferenceSize(800, 1200);

        ImageView rabbitView = (ImageView) rootLayout.findViewById(R.id.btn_rabbit);
        helper.placeView(rabbitView, 199, 849, 226, 258, true);

        ((AnimationDrawable) rabbitView.getDrawable()).stop();
        ((AnimationDrawable) rabbitView.getDrawable()).start();
        // The listener gets the view itself so it can swap the rabbit's drawable between idle and
        // tickle animations.
        rabbitView.setOnClickListener(new RabbitClickListener(this, rabbitView));

        ImageView logoView = (ImageView) rootLayout.findViewById(R.id.btn_logo);
        helper.placeView(logoView, 20, 30, 760, 185, false);
        logoView.setOnClickListener(new LogoClickListener(this));

        ImageView startButton = (ImageView) rootLayout.findViewById(R.id.btn_learn);
        // The looping size change draws attention to the start button.
        Animation sizeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.start_button_change_size);
        startButton.startAnimation(sizeAnimation);
        startButton.setOnClickListener(new LearnClickListener(this));

        ImageView shareButton = (ImageView) rootLayout.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new ShareClickListener(this));

        englishButton = (ImageView) rootLayout.findViewById(R.id.btn_language_english);
        englishButton.setOnClickListener(new EnglishClickListener(this));

        chineseButton = (ImageView) rootLayout.findViewById(R.id.btn_language_chinese);
        chineseButton.setOnClickListener(new ChineseClickListener(this));

        // Both icons are set before any tap so they reflect settings that were saved in an earlier
        // session.
        updateLanguageIcons();
        // This is called before musicButton is assigned below, which is why updateMusicIcon looks
        // the button up itself instead of relying on the field.
        updateMusicIcon();

        musicButton = (ImageView) rootLayout.findViewById(R.id.btn_music);
        musicButton.setOnClickListener(new MusicClickListener(this));

        return rootLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the inflated hierarchy so its drawables and animations are not kept after the
        // view is gone.
        ActivityHelper.releaseView(rootLayout);
        System.gc();
    }

    // Language 1 is English, 2 is Chinese
    final void updateLanguageIcons() {
        // Any value other than 1 is drawn as Chinese selected, so the two icons always show
        // exactly one language as on.
        if (AppSettings.getInstance().getLanguage() == 1) {
            englishButton.setImageResource(R.drawable.ic_english_on);
            chineseButton.setImageResource(R.drawable.ic_chinese_off);
        } else {
            englishButton.setImageResource(R.drawable.ic_english_off);
            chineseButton.setImageResource(R.drawable.ic_chinese_on);
        }
        // Each changed button is invalidated so it redraws with its new image.
        englishButton.invalidate();
        chineseButton.invalidate();
    }

    final void updateMusicIcon() {
        // The lookup is repeated on every call, so this works even before onCreateView reaches the
        // field assignment.
        musicButton = (ImageView) rootLayout.findViewById(R.id.btn_music);
        if (AppSettings.getInstance().isMusicOn()) {
            musicButton.setImageResource(R.drawable.ic_music_on);
        } else {
            musicButton.setImageResource(R.drawable.ic_music_off);
        }
        musicButton.invalidate();
    }
}
