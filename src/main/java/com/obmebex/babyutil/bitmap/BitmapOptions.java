package com.obmebex.babyutil.bitmap;

/**
 * Common parameters for loading Bitmaps.
 *
 */
public class BitmapOptions {
	
	/**
	 * Sample size passed to the decoder.
	 * Optional, defaults to 1
	 */
	public int sampleSize = 1;
	
	/**
	 * Optional target size; when positive, the decoded image is scaled to targetSize / sampleSize.
	 */
	public int targetSize = 0;

}
