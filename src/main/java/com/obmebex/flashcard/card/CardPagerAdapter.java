/*
 * Gives the pager one LessonCardView per card, each bound to its card when the pager asks for that
 * page and removed when the pager discards it. It also tracks the current page. setPrimaryItem
 * compares the object it gets with the remembered view, and only on a change stores it and calls
 * CardFragment.onPageSelected. CardFragment then reads that view back through getCurrentView to
 * play its animation.
 */
package com.obmebex.flashcard.card;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.lesson.card.LessonCardView;

import java.util.List;

public class CardPagerAdapter extends PagerAdapter {
    Activity activity;
    CardFragment fragment;
    int itemTag;
    private List<Card> cards;
    private final String logTag;
    private LessonCardView currentView;

    public CardPagerAdapter(Activity activity, CardFragment fragment, List<Card> cards) {
        logTag = "CardPagerAdapter";
        this.activity = activity;
        this.fragment = fragment;
        this.cards = cards;
    }

    @Override
    public Object instantiateItem(View container, int pos) {
        Log.d(logTag, "instantiate item " + pos);
        // A new view is built each time the pager asks for a page; no view is reused.
        LessonCardView cardView = new LessonCardView(activity);
        cardView.bindCard(cards.get(pos));
        cardView.setTag(Integer.valueOf(itemTag));
        ((ViewPager) container).addView(cardView);
        return cardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int pos, Object data) {
        container.removeView((View) data);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the view itself, so the pager matches a page to its view by
        // identity.
        return (obj instanceof View) && (view == obj);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager can call this repeatedly for the same page; the identity check keeps audio
        // from replaying, and the instanceof check also rejects null.
        if (currentView != object && object instanceof LessonCardView) {
            currentView = ((LessonCardView) object);
            fragment.onPageSelected(position);
        }
    }

    public LessonCardView getCurrentView()
    {
        return currentView;
    }
 }
