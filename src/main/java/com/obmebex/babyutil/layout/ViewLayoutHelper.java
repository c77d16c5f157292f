/*
 * Converts a rectangle in reference coordinates into FrameLayout.LayoutParams anchored top-left,
 * scaling x and width by screen width over reference width, and y and height by screen height over
 * reference height.
 */
package com.obmebex.babyutil.layout;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obmebex.babyutil.display.DisplayUtil;

/**
 * Places views inside a FrameLayout filling the screen, from positions and sizes given in a
 * reference frame that is scaled to the real screen.
 */
public class ViewLayoutHelper {
	/**
	 * Defaults of 1 keep the divisions valid before setReferenceSize; until then the scale is the
	 * screen size itself.
	 */
	private int referenceWidth = 1;
	private int referenceHeight = 1;

	public void setReferenceSize(int width, int height) {
		referenceWidth = width;
		referenceHeight = height;
	}

	/**
	 * With keepAspect the view is scaled by the smaller of the two ratios and centred on its
	 * scaled box; otherwise width and height are scaled apart.
	 */
	public void placeView(View view, int x, int y, int width, int height, boolean keepAspect) {
		float scaleX = (float) DisplayUtil.getScreenWidth() / referenceWidth;
		float scaleY = (float) DisplayUtil.getScreenHeight() / referenceHeight;
		float scaleW = keepAspect ? Math.min(scaleX, scaleY) : scaleX;
		float scaleH = keepAspect ? Math.min(scaleX, scaleY) : scaleY;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(width * scaleW),
				Math.round(height * scaleH), Gravity.LEFT | Gravity.TOP);
		// Example: reference 1000x600, screen 2000x1800, keepAspect: scales are 2 and 3, so a
		// 100x50 box becomes 200x100 with topMargin 3y+25, centred in the 150-high stretched box.
		params.leftMargin = Math.round(x * scaleX + width * (scaleX - scaleW) / 2);
		params.topMargin = Math.round(y * scaleY + height * (scaleY - scaleH) / 2);
		view.setLayoutParams(params);
	}
}
