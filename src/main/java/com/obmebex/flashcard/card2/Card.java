package com.obmebex.flashcard.card2;

import com.obmebex.babyutil.sound.AssetSound;
import com.obmebex.babyutil.sound.SoundSequence;
import com.obmebex.babyutil.sound.SoundSource;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.Sounds;

import java.util.ArrayList;
import java.util.List;

/**
 * An individual card.
 */
public class Card {

    private String id;

    private String primaryName;

    private String secondaryName;

    private boolean madeCard;

    private boolean withEffect;

    private String effectPath;

    private SoundSource voiceEn;

    private SoundSource voiceZh;

    public Card(String id, String primaryName, String secondaryName, boolean withEffect, boolean madeCard) {
        this.id = id;
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
        this.madeCard = madeCard;
        this.withEffect = withEffect;

        // All asset paths come from the id, so the id must be usable as a file name.
        this.effectPath = "sound/effect/" + id + ".ogg";
        this.voiceEn = new AssetSound("sound/voice/card/en/" + id + ".ogg");
        // Both voice sources are created once here and reused on every call. The effect sound is
        // instead created fresh on each request.
        this.voiceZh = new AssetSound("sound/voice/card/zh/" + id + ".ogg");
    }

    public String getId() {
        return id;
    }

    public boolean isMadeCard() {
        return madeCard;
    }

    /**
     * Returns the name of the card in the selected language.
     */
    public String getName() {
        // Language 1 selects the English (primary) name; any other value selects Chinese.
        int language = AppSettings.getInstance().getLanguage();
        return language == 1 ? getPrimaryName() : getSecondaryName();
    }

    /**
     * Returns the name of the card in the alternative language.
     */
    public String getAltName() {
        // This is the reverse of getName, so the two calls always return different fields.
        int language = AppSettings.getInstance().getLanguage();
        return language == 1 ? getSecondaryName() : getPrimaryName();
    }

    /**
     * Returns the name of the card in English.
     */
    public String getPrimaryName() {
        return primaryName;
    }

    /**
     * Returns the name of the card in Chinese.
     */
    public String getSecondaryName() {
        return secondaryName;
    }

    /**
     * Gets the spoken audio for the card in the selected language.
     */
    public SoundSource getVoice() {
        int language = AppSettings.getInstance().getLanguage();
        // Language 1 gives English; every other value gives Chinese, matching getName.
        return language == 1 ? getVoiceEn() : getVoiceZh();
    }

    /**
     * Gets the spoken audio for the card in the alternative language.
     */
    public SoundSource getAltVoice() {
        int language = AppSettings.getInstance().getLanguage();
        return language == 1 ? getVoiceZh() : getVoiceEn();
    }

    /**
     * Gets the English voice sound source.
     */
    public SoundSource getVoiceEn() {
        return voiceEn;
    }

    /**
     * Gets the Chinese voice sound source.
     */
    public SoundSource getVoiceZh() {
        return voiceZh;
    }

    /**
     * Returns the path to the card image.
     */
    public String getImagePath() {
        return "image/card/" + id + ".jpg";
    }

    /**
     * Returns true if the card has an effect.
     */
    public boolean hasEffect() {
        return withEffect;
    }

    /**
     * Gets the effect sound for the card.
     */
    public SoundSource getEffectSound() {
        // Returns a new AssetSound on every call, unlike the voices.
        return new AssetSound(effectPath);
    }

    /**
     * Gets the sounds for the card: the voice, then a gap and the effect sound
     * if the card has an effect.
     */
    public SoundSequence getAudioSequence() {
        // Order matters: voice first, then the gap, then the effect. A card without an effect
        // gives a one-sound sequence.
        List<SoundSource> sounds = new ArrayList<SoundSource>();
        if (AppSettings.getInstance().getLanguage() == 1) {
            // English sound is primary
            sounds.add(getVoiceEn());

        } else {
            // Chinese sound is primary
            sounds.add(getVoiceZh());
        }

        if (hasEffect()) {
            sounds.add(Sounds.gapSound);
            sounds.add(getEffectSound());
        }

        return new SoundSequence(sounds);
    }
}
