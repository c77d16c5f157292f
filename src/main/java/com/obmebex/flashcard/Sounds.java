/*
 * Declares the app's audio assets as static AssetSound objects and picks context-dependent ones
 * through getSound. Effect sounds are grouped in effectSounds for bulk loading. getSound maps a
 * numeric id to a single clip, choosing by the AppSettings language or at random from a list.
 * Unknown ids yield null, so callers get no sound rather than an error.
 */
package com.obmebex.flashcard;

import java.util.Random;

import com.obmebex.babyutil.sound.AssetSound;
import com.obmebex.babyutil.sound.SoundPoolManager;
import com.obmebex.babyutil.sound.SoundSource;

/**
 * Sound effects.
 * 
 */
public class Sounds extends SoundPoolManager {
    /**
     * Effect clips live under sound/system/effect and each one is also listed in effectSounds
     * below.
     */
    public static AssetSound clickSound = new AssetSound("sound/system/effect/click.ogg");
    public static AssetSound dingSound = new AssetSound("sound/system/effect/ding.ogg");

    public static AssetSound duSound = new AssetSound("sound/system/effect/du.ogg");
    public static AssetSound whooshSound = new AssetSound("sound/system/effect/whoosh.ogg");
    public static AssetSound slideSound = new AssetSound("sound/system/effect/slide.ogg");
    public static AssetSound applauseSound = new AssetSound("sound/system/effect/short_applause.ogg");
    public static AssetSound giggleSound = new AssetSound("sound/system/effect/giggle.ogg");
    public static AssetSound gapSound = new AssetSound("sound/system/effect/gap.ogg");

    /**
     * DrawablePreloader passes this array to loadAll, so an effect missing from it is not
     * preloaded with the rest.
     */
    public static AssetSound effectSounds[] = { clickSound, dingSound, duSound, whooshSound, slideSound, applauseSound,
            giggleSound, gapSound };

    /**
     * Background tracks are typed as SoundSource and kept out of effectSounds, so bulk effect
     * loading skips them.
     */
    public static SoundSource homeMusic = new AssetSound("sound/music/bg_home.ogg");
    public static SoundSource learnMusic = new AssetSound("sound/music/bg_learn.ogg");
    public static SoundSource categoryMusic = new AssetSound("sound/music/bg_category.ogg");
    public static SoundSource splashMusic = new AssetSound("sound/music/bg_splash.ogg");

    /**
     * Order carries no meaning because getSound picks one uniformly at random; an empty array
     * would make nextInt throw.
     */
    public static SoundSource praiseVoices[] = { new AssetSound("sound/application/amazing.ogg"),
        new AssetSound("sound/application/awesome.ogg"),
        new AssetSound("sound/application/excellent.ogg"),
        new AssetSound("sound/application/good_job.ogg"),
        new AssetSound("sound/application/how_clever.ogg"),
        new AssetSound("sound/application/how_smart.ogg"),
        new AssetSound("sound/application/very_good.ogg"),
        new AssetSound("sound/application/wow.ogg"),
        new AssetSound("sound/application/you_did_it.ogg"),
    };

    /**
     * Thirteen entries, with happy_to_meet_you listed twice, so that clip is drawn with
     * probability 2/13 and each other clip with 1/13.
     */
    public static SoundSource greetingsEn[] = { new AssetSound("sound/application/en/hi.ogg"),
        new AssetSound("sound/application/en/hello.ogg"),
        new AssetSound("sound/application/en/welcome.ogg"),
        
        new AssetSound("sound/application/en/lets_learn_vocabulary.ogg"),
        new AssetSound("sound/application/en/come_play_with_me.ogg"),
        new AssetSound("sound/application/en/happy_to_meet_you.ogg"),
        
        new AssetSound("sound/application/en/hi_im_adams_friend.ogg"),
        new AssetSound("sound/application/en/happy_to_meet_you.ogg"),
        new AssetSound("sound/application/en/lets_learn_and_grow_together.ogg"),
        
        new AssetSound("sound/application/en/this_game_is_so_much_fun.ogg"),
        new AssetSound("sound/application/en/welcome_to_little_adam.ogg"),
        new AssetSound("sound/application/en/welcome_to_my_fun_zone.ogg"),
        
        new AssetSound("sound/application/en/whats_your_name.ogg"),
    };

    /**
     * Eleven distinct clips, each drawn with probability 1/11.
     */
    public static SoundSource greetingsZh[] = { new AssetSound("sound/application/zh/hi.ogg"),
        new AssetSound("sound/application/zh/did_you_get_it.ogg"),
        new AssetSound("sound/application/zh/lets_learn_vocabulary.ogg"),
        new AssetSound("sound/application/zh/come_play_with_me.ogg"),
        new AssetSound("sound/application/zh/happy_to_meet_you.ogg"),
        new AssetSound("sound/application/zh/im_adams_friend.ogg"),
        new AssetSound("sound/application/zh/its_fun_to_learn.ogg"),
        new AssetSound("sound/application/zh/lets_be_friends.ogg"),
        new AssetSound("sound/application/zh/lets_learn_together.ogg"),
        new AssetSound("sound/application/zh/this_game_is_so_much_fun.ogg"),
        new AssetSound("sound/application/zh/whats_your_name.ogg"),
    };

    /**
     * One fixed prompt per language; getSound chooses between them from the AppSettings
     * language.
     */
    public final static SoundSource canYouFindEn = new AssetSound("sound/system/voice/en/can_you_find_the.ogg");
    public final static SoundSource whereIsEn = new AssetSound("sound/system/voice/en/where_is_the.ogg");

    public final static SoundSource canYouFindZh = new AssetSound("sound/system/voice/zh/can_you_find_the.ogg");
    public final static SoundSource whereIsZh = new AssetSound("sound/system/voice/zh/where_is_the.ogg");

    /**
     * Only an English version exists, so getSound returns it for every language.
     */
    public final static SoundSource littleAdamEn = new AssetSound("sound/application/en/little_adam.ogg");

    /**
     * Ids 4 and 6 to 9 are handled; any other id, such as 5, returns null.
     */
    public static SoundSource getSound(int id) {
        SoundSource sound = null;

        switch (id) {
        case 4:
            // Both branches pick littleAdamEn, so the language setting has no effect for id 4.
            if (AppSettings.getInstance().getLanguage() == 1) {
                sound = littleAdamEn;
            } else {
                sound = littleAdamEn;
            }

            break;
        case 6:
            // Only language 1 selects English; 0, 2 and any other value select Chinese.
            if (AppSettings.getInstance().getLanguage() == 1) {
                sound = whereIsEn;
            } else {
                sound = whereIsZh;
            }

            break;
        case 7:
            if (AppSettings.getInstance().getLanguage() == 1) {
                sound = canYouFindEn;
            } else {
                sound = canYouFindZh;
            }

            break;
        case 8:
            // A new Random is made per call; nextInt(9) yields 0 to 8, one index for each of the
            // nine praise clips.
            int index = new Random().nextInt(praiseVoices.length);
            sound = praiseVoices[index];
            
            break;
        case 9:
            // index was declared in case 8, which shares this switch's scope. It is unassigned
            // when control jumps here, so it is assigned before use.
            if (AppSettings.getInstance().getLanguage() == 1) {
                index = new Random().nextInt(greetingsEn.length);
                sound = greetingsEn[index];
            } else {
                index = new Random().nextInt(greetingsZh.length);
                sound = greetingsZh[index];
            }

            break;
        }

        // Stays null when no case matched.
        return sound;
    }
}
