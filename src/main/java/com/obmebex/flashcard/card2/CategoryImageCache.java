package com.obmebex.flashcard.card2;

import android.graphics.Bitmap;

import com.obmebex.babyutil.bitmap.BitmapOptions;
import com.obmebex.babyutil.asset.AssetLoader;
import com.obmebex.babyutil.display.DisplayUtil;

import java.util.Hashtable;
import java.util.List;

/**
 * A cache of category images.
 * 
 */
public class CategoryImageCache {

    /**
     * Shared by all callers and never emptied. Entries are keyed by full asset path.
     */
    private static Hashtable<String, Bitmap> cache = new Hashtable<String, Bitmap>();

    /**
     * Loads the category image with the given number.
     */
    public static Bitmap loadCategoryImage(int index) {
        // The index becomes the file name, for example 3 gives "image/category/3.png".
        return loadImage("image/category/" + index + ".png");
    }

    /**
     * Loads the given category's image.
     */
    public static Bitmap loadCategoryImage(Category category) {
        return loadImage(category.getImagePath());
    }

    /**
     * Loads all category images.
     */
    public static void preloadImages() {
        // Load the images of all categories in the catalog
        List<Category> categories = CardCatalog.getInstance().getCategories();
        for (int i = 0; i < categories.size(); i++) {
            loadImage(categories.get(i).getImagePath());
        }

        // Load the numbered category images
        for (int i = 1; i <= 21; i++) {
            loadCategoryImage(i);
        }
    }

    private static Bitmap loadImage(String path) {
        Bitmap bitmap = null;

        if (cache.containsKey(path)) {
            bitmap = cache.get(path);

        } else {
            BitmapOptions options = new BitmapOptions();
            // Downsample on smaller screens
            if (DisplayUtil.getScreenWidth() < 800) {
                options.sampleSize = 3;
            } else if (DisplayUtil.getScreenWidth() < 1200) {
                options.sampleSize = 2;
            }

            bitmap = AssetLoader.loadBitmap(path, options);
            // Failed loads are not cached, so the next call tries again.
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
        }

        return bitmap;
    }
}
