/*
 * Tests the home screen. Each test starts from a fresh reset with HomeActivity already set up
 * through its controller. shown reads which drawable resource an image button was given, so on and
 * off states are compared by resource id. Restart checks pause the controller before the reset, so
 * the activity has passed through onPause before the singletons are dropped. Two nested shadows
 * change library behaviour: one accepts the messaging app's signature check and the other is
 * switched on per test through Config.
 */
package com.obmebex.flashcard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.obmebex.babyutil.sound.PlayerPool;
import com.obmebex.babyutil.sound.SoundCheck;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.FreshProcess;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.category.CategoryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String CLICK = "sound/system/effect/click.ogg";
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        FreshProcess.reset();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int shown(int viewId) {
        return shadowOf(((ImageView) home.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void languageSwapsOnlyFromTheOtherOneAndIsKeptAfterARestart() {
        // English is the default, so clicking it again changes nothing and plays no click.
        assertEquals(R.drawable.ic_english_on, shown(R.id.btn_language_english));
        home.findViewById(R.id.btn_language_english).performClick();
        idle(10);
        assertFalse(SoundCheck.poolPlayed(CLICK));

        home.findViewById(R.id.btn_language_chinese).performClick();
        idle(10);
        assertTrue(SoundCheck.poolPlayed(CLICK));
        // Language 2 is Chinese, as the Chinese names read after the restart show.
        assertEquals(2, AppSettings.getInstance().getLanguage());
        assertEquals(R.drawable.ic_english_off, shown(R.id.btn_language_english));
        assertEquals(R.drawable.ic_chinese_on, shown(R.id.btn_language_chinese));

        controller.pause();
        FreshProcess.reset();
        assertEquals(2, AppSettings.getInstance().getLanguage());
        // The reset builds a new catalog, whose category and card names now come from the stored
        // language.
        assertEquals("动物", CardCatalog.getInstance().getCategories().get(0).getName());
        assertEquals("猫", CardCatalog.getInstance().getCard("cat").getName());

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.findViewById(R.id.btn_language_english).performClick();
        // Language 1 is English.
        assertEquals(1, AppSettings.getInstance().getLanguage());
        assertEquals(R.drawable.ic_english_on,
                shadowOf(((ImageView) again.findViewById(R.id.btn_language_english)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void musicLoopsOnPlayerOneAndTheButtonTurnsItOffAndOn() {
        assertTrue(SoundCheck.playing(1, "sound/music/bg_home.ogg"));
        // Player 1 carries the home music and loops it.
        assertTrue(PlayerPool.getPlayer(1).isLooping());

        home.findViewById(R.id.btn_music).performClick();
        assertFalse(PlayerPool.isPlaying(1));
        assertFalse(AppSettings.getInstance().isMusicOn());
        assertEquals(R.drawable.ic_music_off, shown(R.id.btn_music));

        home.findViewById(R.id.btn_music).performClick();
        assertTrue(SoundCheck.playing(1, "sound/music/bg_home.ogg"));
        assertEquals(R.drawable.ic_music_on, shown(R.id.btn_music));
        // A third click turns the music off again, so the setting carried across the reset below
        // is off.
        home.findViewById(R.id.btn_music).performClick();

        controller.pause();
        FreshProcess.reset();
        assertFalse(AppSettings.getInstance().isMusicOn());
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The new home screen leaves player 1 silent because the stored setting is off.
        assertFalse(PlayerPool.isPlaying(1));
    }

    @Test
    public void rabbitTickleAndGiggleThenIdleAgain() {
        home.findViewById(R.id.btn_rabbit).performClick();
        assertEquals(R.drawable.anim_rabbit_tickle, shown(R.id.btn_rabbit));
        // The tickle animation stays through the first second, by which the giggle has played. By
        // 1.8 s the idle animation is back.
        idle(1000);
        assertTrue(SoundCheck.poolPlayed("sound/system/effect/giggle.ogg"));
        assertEquals(R.drawable.anim_rabbit_tickle, shown(R.id.btn_rabbit));
        idle(800);
        assertEquals(R.drawable.anim_rabbit, shown(R.id.btn_rabbit));
    }

    @Test
    public void logoPlaysTheLogoVoice() {
        home.findViewById(R.id.btn_logo).performClick();
        // The logo voice goes to player 4, not to the pool that plays the click effects.
        assertTrue(SoundCheck.playing(4, "sound/application/en/little_adam.ogg"));
    }

    /** Takes the WeChat app as installed. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm")
    public static class ShadowWXApiImplComm {
        @Implementation
        protected static boolean validateAppSignatureForPackage(Context context, String packageName, boolean check) {
            // Returning true lets the library go on with sending on the test host.
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowWXApiImplComm.class)
    public void shareHandsATextMessageToWeChat() {
        home.findViewById(R.id.btn_share).performClick();
        // The library starts its activity from the application context, so the intent is read from
        // the application's shadow rather than from home's.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The request is rebuilt from the intent's extras, so the checks read what was actually
        // sent.
        SendMessageToWX.Req request = new SendMessageToWX.Req(sent.getExtras());
        assertTrue(request.transaction.startsWith("text"));
        assertEquals("test", ((WXTextObject) request.message.mediaObject).text);
        // The text is posted to the timeline scene rather than to a chat.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, request.scene);
    }

    @Test
    public void learnClicksAndFadesToTheCategories() {
        home.findViewById(R.id.btn_learn).performClick();
        // Nothing has started at the click itself; the start comes from work posted to the looper.
        assertNull(shadowOf(home).peekNextStartedActivity());
        idle(10);
        assertTrue(SoundCheck.poolPlayed(CLICK));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.anim.activity_fade_in, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
    }
}
