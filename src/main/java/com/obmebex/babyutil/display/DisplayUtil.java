/*
 * Gives static access to screen size: the metrics and default display are looked up once at class
 * load, while isLargeScreen reads the current configuration on each call.
 */
package com.obmebex.babyutil.display;

import common.app.core.AppContext;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtil {
	
	public static final DisplayMetrics metrics;
	
	public static final Display display;
	
	static {
		// Needs AppContext to hold an application before this class is first used.
		metrics = AppContext.getApplication().getResources().getDisplayMetrics();
		display = ((WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}
	
	/**
	 * @return screen width in pixels
	 */
	public static int getScreenWidth() {
		return display.getWidth();
	}
	
	/**
	 * @return screen height in pixels
	 */
	public static int getScreenHeight() {
		return display.getHeight();
	}
	
	public static boolean isLargeScreen() {
		// The mask keeps only the size bits, so both large and xlarge layouts pass the comparison.
		return (AppContext.getApplication().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
