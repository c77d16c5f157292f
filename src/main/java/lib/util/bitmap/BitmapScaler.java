/*
 * Scales by integer arithmetic from the system display density.
 */
package lib.util.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Scales a bitmap so that its longer side is the target size in dp, keeping its aspect ratio.
 */
public class BitmapScaler {
    public static Bitmap scale(Bitmap bitmap, int targetDp) {
        // Example: density 2 and targetDp 100 give 200; a 400x300 bitmap becomes 200x150.
        int target = Math.round(targetDp * Resources.getSystem().getDisplayMetrics().density);
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The same bitmap comes back, not a copy, when the target is zero or less or already met;
        // smaller bitmaps are scaled up.
        if (target <= 0 || longer == target) {
            return bitmap;
        }
        int width = Math.max(1, bitmap.getWidth() * target / longer);
        int height = Math.max(1, bitmap.getHeight() * target / longer);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
