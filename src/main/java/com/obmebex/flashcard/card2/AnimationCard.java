/*
 * A card shown as an animation: its still image and its numbered frame images both live under
 * image/animation/<id>. It passes false for the effect and made-card flags, so it has no effect
 * sound and CardLoader never looks for a user-made image for it.
 */
package com.obmebex.flashcard.card2;

/**
 * A card based on an animation.
 * 
 */
public class AnimationCard extends Card {

    private String frameFile;

    /**
     * Frame numbers are 1-based. CardLoader sizes its frame array by the largest number and puts
     * frame n at index n-1, so a number may repeat to replay a frame.
     */
    private int[] frameNumbers;

    private int frameDuration;

    public AnimationCard(String id, String primaryName, String secondaryName, String frameFile, int[] frameNumbers, int frameDuration) {
        super(id, primaryName, secondaryName, false, false);

        this.frameFile = frameFile;
        this.frameNumbers = frameNumbers;
        this.frameDuration = frameDuration;
    }

    public int[] getFrameNumbers() {
        return frameNumbers;
    }

    public int getFrameDuration() {
        return frameDuration;
    }

    @Override
    public String getImagePath() {
        return getFrameDirectory() + "/" + frameFile + ".jpg";
    }

    /**
     * Returns the path to the animation frames (for use by
     * {@link CardLoader#loadAnimation(AnimationCard, BitmapOptions)}).
     */
    public String getFrameDirectory() {
        return "image/animation/" + getId();
    }
}
