/*
 * Walks a screen's view tree depth-first from the window's decor view and drops each view's
 * background, image drawable and click listener.
 */
package com.obmebex.babyutil.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Lets the bitmaps of a finished screen be freed.
 */
public class ActivityHelper {
	public static void releaseActivity(Activity activity) {
		releaseView(activity.getWindow().getDecorView());
	}

	/**
	 * Drops the drawables and click listeners of a view and all its children.
	 */
	public static void releaseView(View view) {
		if (view == null) {
			return;
		}
		view.setBackgroundDrawable(null);
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		// AdapterView throws when given a click listener, even a null one, so it is skipped; its
		// children are still walked.
		if (!(view instanceof AdapterView)) {
			view.setOnClickListener(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				releaseView(group.getChildAt(i));
			}
		}
	}
}
