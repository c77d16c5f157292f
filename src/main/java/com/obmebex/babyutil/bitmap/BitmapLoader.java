package com.obmebex.babyutil.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;

import lib.util.bitmap.BitmapDecoder;
import lib.util.bitmap.BitmapScaler;

import java.io.InputStream;

/**
 * Decodes a bitmap with an optional sample size, then optionally scales it to a target size.
 */
public class BitmapLoader {
	
	/**
	 * Loads a bitmap from a resource using default options.
	 * @return the bitmap decoded from the given resource
	 */
	public static Bitmap decodeResource(Resources resources, int id) {
		return decodeResourceWithOptions(resources, id, new BitmapOptions());
	}
	
	/**
	 * Loads a bitmap from a resource. Can optionally include sampling and scaling options.
	 * @return the bitmap decoded from the given resource.
	 */
	public static Bitmap decodeResourceWithOptions(Resources resources, int id, BitmapOptions options) {
		if(options == null) {
			options = new BitmapOptions();
		}
		Bitmap result = BitmapDecoder.decodeResource(resources, id, options.sampleSize);
		// Scaling is skipped when decoding returned null or targetSize is not positive.
		if(result != null && options.targetSize > 0) {
			// The target is divided by the sample size because the decoder already shrank the
			// image, e.g. targetSize 200 with sampleSize 2 gives 100.
			result = scaleBitmap(result, options.targetSize / options.sampleSize);
		}
		return result;
	}
	
	/**
	 * Loads a bitmap from a stream. Can optionally include sampling and scaling options.
	 * @return the bitmap decoded from the given stream
	 */
	public static Bitmap decodeStream(InputStream is, BitmapOptions options) {
		if(options == null) {
			options = new BitmapOptions();
		}
		Bitmap result = BitmapDecoder.decodeStream(is, options.sampleSize);
		if(result != null && options.targetSize > 0) {
			result = scaleBitmap(result, options.targetSize / options.sampleSize);
		}
		return result;
	}
	
	public static Bitmap scaleBitmap(Bitmap original, int targetDp) {
		return BitmapScaler.scale(original, targetDp);
	}

}
