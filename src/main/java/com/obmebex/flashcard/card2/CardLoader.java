package com.obmebex.flashcard.card2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.obmebex.babyutil.error.ErrorReporter;
import com.obmebex.babyutil.bitmap.BitmapLoader;
import com.obmebex.babyutil.bitmap.BitmapOptions;
import com.obmebex.flashcard.makecard.MakeCardHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import common.app.core.AppContext;

/**
 * Loader for card images and animations.
 * 
 */
public class CardLoader {

    /**
     * Opens a stream for a card image.
     */
    public static InputStream openStream(Card card) {
        // Stays null when the asset or file can't be opened. The IOException is reported, not
        // thrown.
        InputStream stream = null;

        try {
            // A made card falls back to the bundled image until the user's file exists.
            if (card.isMadeCard()) {
                // Is there a version of this card made by the user?
                File madeCardFile = MakeCardHelper.getMadeCardFile(card);
                if (madeCardFile.exists()) {
                    stream = new FileInputStream(madeCardFile);

                } else {
                    // No made card file - show the default image
                    String imagePath = card.getImagePath();
                    stream = AppContext.getApplication().getAssets().open(imagePath);
                }

            } else {
                // Default image path is used
                String imagePath = card.getImagePath();
                stream = AppContext.getApplication().getAssets().open(imagePath);
            }

        } catch (IOException e) {
            ErrorReporter.report(e);
        }

        return stream;
    }

    /**
     * Loads a card bitmap.
     */
    public static Bitmap loadBitmap(Card card, BitmapOptions options) {
        return BitmapLoader.decodeStream(openStream(card), options);
    }

    /**
     * Loads a card drawable.
     */
    public static Drawable loadDrawable(Card card, BitmapOptions options) {
        // Animation cards are built frame by frame; their getImagePath is not used on this path.
        if (card instanceof AnimationCard) {
            AnimationCard animation = (AnimationCard) card;
            return loadAnimation(animation, options);

        } else {
            return new BitmapDrawable(AppContext.getApplication().getResources(), loadBitmap(card, options));
        }
    }

    /**
     * Loads a card animation.
     * 
     * The animation is based on numbered JPEGs, up to the number of frames in
     * {@link AnimationCard#getFrameNumbers()}, in the directory returned by
     * {@link AnimationCard#getFrameDirectory()}.
     */
    public static AnimationDrawable loadAnimation(AnimationCard card, BitmapOptions options) {
        AnimationDrawable drawable = null;

        String frameDirectory = card.getFrameDirectory();

        try {
            // Find how many frames are in the animation
            int[] frameNumbers = card.getFrameNumbers();
            // The slot count is the largest frame number, not the list length. For example, {1, 3,
            // 2, 3} gives 3 slots.
            int frameCount = 0;
            for (int i = 0; i < frameNumbers.length; i++) {
                if (frameNumbers[i] > frameCount) {
                    frameCount = frameNumbers[i];
                }
            }

            BitmapDrawable[] frames = new BitmapDrawable[frameCount];

            // Load all of the frames
            Resources resources = AppContext.getApplication().getResources();
            for (int i = 0; i < frameNumbers.length; i++) {
                String framePath = frameDirectory + "/" + frameNumbers[i] + ".jpg";
                // A missing frame throws IOException, which skips building the animation entirely,
                // so the method returns null rather than a partial animation.
                InputStream assetInputStream = AppContext.getApplication().getAssets().open(framePath);
                Bitmap bitmap = BitmapLoader.decodeStream(assetInputStream, options);
                BitmapDrawable frame = new BitmapDrawable(resources, bitmap);
                // A repeated number loads that frame again and overwrites its slot. A number of 0
                // or below throws ArrayIndexOutOfBoundsException, which is not caught here.
                frames[frameNumbers[i] - 1] = frame;
            }

            // Create animation
            drawable = new AnimationDrawable();
            // One frame is added per list entry, so a repeated number plays the same frame again.
            for (int i = 0; i < frameNumbers.length; i++) {
                int frameNumber = frameNumbers[i];
                if (frames[frameNumber - 1] != null) {
                    int frameDuration = card.getFrameDuration();
                    // Only the first list entry gets the extra time. With a duration of 100 it
                    // shows for 300 ms.
                    if (i == 0) {
                        // Hold first frame longer
                        frameDuration += 200;
                    }
                    drawable.addFrame(frames[frameNumber - 1], frameDuration);
                }
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
        }

        return drawable;
    }
}
