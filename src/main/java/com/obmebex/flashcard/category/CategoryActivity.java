/*
 * Hosts the category screen layout and sends the hardware volume keys to the music stream. Each
 * resume starts the looping category music when the settings have music on. On destroy the
 * activity is released through the helper and a garbage collection is requested.
 */
package com.obmebex.flashcard.category;

import android.media.AudioManager;
import android.os.Bundle;

import com.obmebex.babyutil.activity.ActivityHelper;
import com.obmebex.babyutil.sound.PlayOptions;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.FlashcardActivity;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;

public class CategoryActivity extends FlashcardActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_category);
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (AppSettings.getInstance().isMusicOn()) {
      PlayOptions options = new PlayOptions();
      // Looping keeps the music going for as long as the screen plays it.
      options.looping = true;
      Sounds.categoryMusic.play(1, options);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ActivityHelper.releaseActivity(this);
    System.gc();
  }
}
