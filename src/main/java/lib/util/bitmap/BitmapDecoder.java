/*
 * Wraps BitmapFactory with an inSampleSize option; the decoder uses powers of two and treats
 * values below 1 as 1, so 3 acts like 2.
 */
package lib.util.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes bitmaps, shrunk by a sample size (2 halves each side). Returns null when the data can't
 * be decoded.
 */
public class BitmapDecoder {
    public static Bitmap decodeResource(Resources resources, int id, int sampleSize) {
        return BitmapFactory.decodeResource(resources, id, options(sampleSize));
    }

    public static Bitmap decodeStream(InputStream in, int sampleSize) {
        // A null stream returns null at once; the caller still owns and closes a real stream.
        if (in == null) {
            return null;
        }
        return BitmapFactory.decodeStream(in, null, options(sampleSize));
    }

    private static BitmapFactory.Options options(int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return options;
    }
}
