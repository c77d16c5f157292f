package com.obmebex.flashcard.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obmebex.babyutil.asset.AssetLoader;
import com.obmebex.babyutil.widget.SquareImageView;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Category;
import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.card2.CategoryImageCache;
import com.obmebex.flashcard.card2.ProfileHolder;

import java.util.List;

/**
 * Adapter used on the category grid view. This adapter draws all the
 * individual category cells.
 */
public class CategoryAdapter extends BaseAdapter {

  private static final int CELL_TYPE_BLANK = 0;
  private static final int CELL_TYPE_LEVEL = 1;
  private static final int CELL_TYPE_CATEGORY = 2;
  /**
   * Each row of 9 has blank cells at columns 0 and 2, a level label at column 1, and six
   * categories at columns 3 to 8.
   */
  private static final int CATEGORY_COLUMNS_COUNT = 9;
  private static final String CELL_LEVEL_BITMAP_DIR = "image/category";

  Activity activity;

  private List<Category> items;

  Animation shakeAnimation;

  LayoutInflater inflater;

  public CategoryAdapter(Activity activity, GridView gridView) {
    this.activity = activity;
    items = CardCatalog.getInstance().getCategories();
    shakeAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.shake_pivot_center);
    inflater = activity.getLayoutInflater();
  }

  @Override
  public int getCount() {
    // 21 rows of six give room for 126 categories. Slots past the end of items are drawn empty.
    return 189; // 21 rows by 9 columns
  }

  @Override
  public Object getItem(int position) {
    // Columns 0 to 2 give null. An index past the end of items makes items.get throw, so callers
    // must stay within the list.
    int index = getItemIndex(position);
    return index != -1 ? items.get(index) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public boolean isEnabled(int position) {
    // Only the blank columns are disabled. Level cells and empty category slots stay enabled.
    return getCellType(position) != CELL_TYPE_BLANK;
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;

    // Views are recycled, so every branch below must reset each child's visibility, image and
    // click listener.
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(R.layout.component_category_item, null);
      holder = new ViewHolder(this);
      holder.title = (TextView) convertView.findViewById(R.id.text);
      holder.subtitle = (TextView) convertView.findViewById(R.id.text_secondary);
      holder.icon = (SquareImageView) convertView.findViewById(R.id.icon);
      holder.strengthBar = (CategoryStrengthBar) convertView.findViewById(R.id.bar);
      convertView.setTag(holder);
    }
    int cellType = getCellType(position);
    holder.cellType = cellType;

    if (cellType == CELL_TYPE_BLANK) {
      holder.title.setVisibility(View.GONE);
      holder.subtitle.setVisibility(View.GONE);
      holder.strengthBar.setVisibility(View.GONE);
      holder.icon.setImageResource(android.R.color.transparent);
      holder.icon.setOnClickListener(null);
    } else if (getItemIndex(position) >= items.size()) {
      holder.title.setVisibility(View.INVISIBLE);
      holder.subtitle.setVisibility(View.INVISIBLE);
      holder.strengthBar.setVisibility(View.INVISIBLE);
      holder.icon.setImageResource(android.R.color.transparent);
      holder.icon.setOnClickListener(null);
    } else if (cellType == CELL_TYPE_LEVEL) {
      holder.title.setVisibility(View.GONE);
      holder.subtitle.setVisibility(View.GONE);
      holder.strengthBar.setVisibility(View.GONE);
      // Loads level n from image/category/n.png. Position 19 is row 2, giving
      // image/category/3.png.
      holder.icon.setImageBitmap(AssetLoader.loadBitmap(
          CELL_LEVEL_BITMAP_DIR + "/" + getLevel(position) + ".png", null));
      holder.icon.setOnClickListener(new ShakeClickListener(this));
    } else {
      holder.title.setVisibility(View.VISIBLE);
      holder.subtitle.setVisibility(View.VISIBLE);
      Category c = items.get(getItemIndex(position));
      holder.title.setText(c.getName());
      // Setting a listener makes the title clickable, so taps on it are consumed and open nothing.
      holder.title.setOnClickListener(new NoOpClickListener(this));
      holder.subtitle.setText(c.getAltName());
      Long date = ProfileHolder.getProfile().getLastSeen(c.getId());
      Integer rate = ProfileHolder.getProfile().getCount(c.getId());
      // The bar shows only when both a last review time and a rate exist. Otherwise it is hidden
      // and reset to 0 for the recycled view.
      if (date != null && rate != null) {
        int strength = ReviewStrength.computeStrength(date, rate);
        holder.strengthBar.setVisibility(View.VISIBLE);
        holder.strengthBar.setStrength(strength);
        holder.strengthBar.setOnClickListener(new StrengthToastListener(this, strength));
      } else {
        holder.strengthBar.setVisibility(View.INVISIBLE);
        holder.strengthBar.setStrength(0);
      }
      Bitmap originalImage = CategoryImageCache.loadCategoryImage(c);
      if (originalImage != null) {

        // convert to grayscale
        Bitmap grayImage = Bitmap.createBitmap(originalImage.getWidth(), originalImage.getHeight(),
            Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 grey copy is drawn on every bind, with saturation 0 removing all colour.
        Canvas canvas = new Canvas(grayImage);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(originalImage, 0, 0, paint);

        // States match in the order they are added. The catch-all empty state must stay last, or
        // it would hide the pressed and focused images.
        StateListDrawable stateDrawable = new StateListDrawable();
        // Shows the grayscale image while the view is pressed or has focus
        stateDrawable.addState(new int[] { android.R.attr.state_pressed },
            new BitmapDrawable(parent.getResources(), grayImage));
        stateDrawable.addState(new int[] { android.R.attr.state_focused },
            new BitmapDrawable(parent.getResources(), grayImage));
        // Shows the original image otherwise
        stateDrawable.addState(new int[] {},
            new BitmapDrawable(parent.getResources(), originalImage));

        holder.icon.setImageDrawable(stateDrawable);
      } else {
        holder.icon.setImageBitmap(null);
      }
      // Passes the grid position, not the list index. The listener converts it with getItemIndex.
      holder.icon.setOnClickListener(new OpenLessonListener(this, position));
    }
    return convertView;
  }

  /**
   * Determine what type of cell this position is.
   *
   * @param position The position of the item within the adapter's data set of
   *        the item whose view we want.
   * @return The type of cell.
   */
  private int getCellType(int position) {
    // Depends only on the column. Position 21 is column 3, a category.
    switch (position % CATEGORY_COLUMNS_COUNT) {
      case 0:
      case 2:
        return CELL_TYPE_BLANK;
      case 1:
        return CELL_TYPE_LEVEL;
      default:
        return CELL_TYPE_CATEGORY;
    }
  }

  /**
   * Determine the index within the items list of the category it represents
   * if applicable.
   *
   * @param position The position of the item within the adapter's data set of
   *        the item whose view we want.
   * @return The index within the item within the items list if applicable or
   *         -1 if not applicable.
   */
  final int getItemIndex(int position) {
    // Six categories per row, starting at column 3. Position 21 is row 2, column 3, giving 2 * 6 +
    // 0 = 12. The result can exceed the list size.
    int row = (position / CATEGORY_COLUMNS_COUNT);
    int col = (position % CATEGORY_COLUMNS_COUNT);
    return (col < 3) ? -1 : row * 6 + (col - 3);
  }

  /**
   * If this position is a level, determine which level it represents. You can
   * check this is a level using {@link #getCellType}.
   *
   * @param position The position of the item within the adapter's data set of
   *        the item whose view we want.
   * @return The level in this position.
   */
  private int getLevel(int position) {
    // Levels count from 1, so row 0 is level 1.
    return position / CATEGORY_COLUMNS_COUNT + 1;
  }
}
