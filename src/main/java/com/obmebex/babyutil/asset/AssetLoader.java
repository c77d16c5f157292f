/*
 * Opens app assets through the Application held by AppContext, which must be set first, and
 * decodes them as bitmaps or UTF-8 text.
 */
package com.obmebex.babyutil.asset;

import android.graphics.Bitmap;

import com.obmebex.babyutil.bitmap.BitmapLoader;
import com.obmebex.babyutil.bitmap.BitmapOptions;
import com.obmebex.babyutil.error.ErrorReporter;

import java.io.IOException;
import java.io.InputStream;

import common.app.core.AppContext;
import lib.common.text.TextReader;

/**
 * Reads the app's assets; each method returns null when the asset can't be read.
 */
public class AssetLoader {
	public static Bitmap loadBitmap(String path, BitmapOptions options) {
		try {
			InputStream in = AppContext.getApplication().getAssets().open(path);
			try {
				return BitmapLoader.decodeStream(in, options);
			} finally {
				// Closes the asset even when decoding throws; if close itself fails, its
				// IOException replaces the decoded bitmap and null is returned.
				in.close();
			}
		} catch (IOException e) {
			ErrorReporter.report(e);
			return null;
		}
	}

	public static String readText(String path) {
		try {
			return TextReader.readAll(AppContext.getApplication().getAssets().open(path));
		} catch (IOException e) {
			ErrorReporter.report(e);
			return null;
		}
	}
}
