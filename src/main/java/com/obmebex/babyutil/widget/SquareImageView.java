/*
 * Lets ImageView measure itself, then replaces the measured height with the measured width so the
 * view is always square.
 */
package com.obmebex.babyutil.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 边长相等的方形ImageView.
 *
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Width wins: a view measured 300 by 500 ends up 300 by 300.
        int height = width;

        setMeasuredDimension(width, height);
    }
}
