/*
 * Compound view that shows a card's picture, two text lines, a sound effect button and a customize
 * button. It sizes the picture to one display cell and attaches a click listener to each child;
 * the listeners read the fields set here and the card set by bindCard. bindCard must run before
 * any tap, because every listener uses the bound card.
 */
package com.obmebex.flashcard.lesson.card;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmebex.babyutil.bitmap.BitmapOptions;
import com.obmebex.flashcard.DisplayHelper;
import com.obmebex.flashcard.Fonts;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.AnimationCard;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.CardLoader;
import com.obmebex.flashcard.makecard.MakeCardHelper;

public class LessonCardView extends RelativeLayout {

    ImageView contentImage;

    TextView primaryText;

    TextView secondaryText;

    ImageView soundEffectButton;

    private ImageView customizeButton;

    /**
     * Loaded on the first sound effect tap and reused after that.
     */
    Animation soundEffectAnimation;

    Card card;

    public LessonCardView(Context context) {
        this(context, null);
    }

    public LessonCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_lesson_card, this, true);

        contentImage = (ImageView) findViewById(R.id.content_image);
        // The picture is sized to one grid cell, and bindCard later decodes the bitmap to this
        // width.
        Point cellSize = DisplayHelper.getInstance().getCellSize(1, 1);
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentImage.getLayoutParams();
        contentLp.width = cellSize.x;
        contentLp.height = cellSize.y;
        contentImage.setOnClickListener(new CardImageClickListener(this));

        primaryText = (TextView) findViewById(R.id.content_primary_text);
        primaryText.setTypeface(Fonts.comicFont);
        primaryText.setOnClickListener(new PrimaryTextClickListener(this));

        secondaryText = (TextView) findViewById(R.id.content_secondary_text);
        secondaryText.setTypeface(Fonts.comicFont);
        secondaryText.setOnClickListener(new SecondaryTextClickListener(this));

        soundEffectButton = (ImageView) findViewById(R.id.button_sound_effect);
        soundEffectButton.setOnClickListener(new SoundEffectClickListener(this));

        customizeButton = (ImageView) findViewById(R.id.button_customize);
        customizeButton.setOnClickListener(new CustomizeClickListener(this));
    }

    public void bindCard(Card card) {
        this.card = card;

        BitmapOptions options = new BitmapOptions();
        // Decodes the drawable at the cell width set in the constructor, so it is not loaded
        // larger than shown.
        options.targetSize = contentImage.getLayoutParams().width;
        Drawable drawable = CardLoader.loadDrawable(card, options);
        contentImage.setImageDrawable(drawable);
        // Animated drawables start stopped; restartImageAnimation starts them when the card is
        // shown or tapped.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        primaryText.setText(card.getName() + " ");
        secondaryText.setText(card.getAltName() + " ");
        if (card.hasEffect()) {
            // INVISIBLE keeps the button's space in the layout, so the text does not move between
            // cards.
            soundEffectButton.setVisibility(View.VISIBLE);
        } else {
            soundEffectButton.setVisibility(View.INVISIBLE);
        }
        if (MakeCardHelper.isEnabled() && card.isMadeCard()) {
            customizeButton.setVisibility(View.VISIBLE);
        } else {
            customizeButton.setVisibility(View.INVISIBLE);
        }
    }

    public void restartImageAnimation() {
        // Only animated drawables can be restarted; posting the task runs it on the image view's
        // message queue after the current work is done.
        if (contentImage != null && contentImage.getDrawable() instanceof AnimationDrawable) {
            contentImage.post(new RestartAnimationTask(this));
        }
    }

    public void animateTouch() {
        Log.d("CardView", "animate touch");
        // Animation cards replay their frames when tapped; other cards shake from the top.
        if (card instanceof AnimationCard) {
            restartImageAnimation();
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_pivot_top);
            contentImage.startAnimation(animation);
        }
    }
}
