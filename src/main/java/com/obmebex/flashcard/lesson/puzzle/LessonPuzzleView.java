package com.obmebex.flashcard.lesson.puzzle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obmebex.babyutil.bitmap.BitmapLoader;
import com.obmebex.babyutil.bitmap.BitmapOptions;
import com.obmebex.babyutil.display.DisplayUtil;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.CardLoader;
import com.obmebex.flashcard.lesson.LessonActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Square grid of card tiles, 3 by 3, or 4 by 4 on large screens. The user taps every tile showing
 * the answer card, and found tiles turn into check marks.
 */
public class LessonPuzzleView extends View {

	/**
	 * Check mark bitmap.
	 */
	private Bitmap checkmarkBitmap;

	/**
	 * Paint used to draw tiles on the canvas.
	 */
	private Paint paint;

	/**
	 * The row count for the puzzle tiles. Depends on whether the screen is large.
	 */
	final static int rowCount = DisplayUtil.isLargeScreen() ? 4 : 3;

	/**
	 * The column count for the puzzle tiles. Depends on whether the screen is large.
	 */
	final static int columnCount = DisplayUtil.isLargeScreen() ? 4 : 3;

	/**
	 * Rect objects for re-use between bitmap drawing operations.
	 */
	private Rect srcRect, destRect;

	/**
	 * Indices of the tiles the user has already found.
	 */
	private List<Integer> selectedIndices;

	/**
	 * Dimension (or width) of each grid cell.
	 */
	private int tileSize;

	/**
	 * The current data set, or null if one hasn't been set yet.
	 */
	private PuzzleSet puzzle;

	/**
	 * Loaded tile bitmaps, by card.
	 */
	private Hashtable<Card, Bitmap> bitmapCache;

	public LessonPuzzleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LessonPuzzleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		srcRect = new Rect();
		destRect = new Rect();
		bitmapCache = new Hashtable<Card, Bitmap>();
		selectedIndices = new ArrayList<Integer>();
		checkmarkBitmap = BitmapLoader.decodeResource(getResources(), R.drawable.ic_checkmark_2);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}

	public LessonPuzzleView(Context context) {
		this(context, null);
	}

	/**
	 * Sets the current puzzle and loads the bitmaps of its tiles.
	 */
	public void setPuzzle(PuzzleSet puzzle) {
		this.puzzle = puzzle;
		selectedIndices.clear();
		bitmapCache.clear();
		for (int i = 0; i < this.puzzle.getChoices().size(); i++) {
			Card card = this.puzzle.getChoices().get(i);
			// The answer card appears several times; it is loaded once and shared by those tiles.
			if (!bitmapCache.containsKey(card)) {
				BitmapOptions options = new BitmapOptions();
				// The sample size follows the grid size, 3 or 4.
				options.sampleSize = rowCount;
				Bitmap bitmap = CardLoader.loadBitmap(card, options);
				// A card whose bitmap fails to load gets no entry, and onDraw leaves its tile
				// blank.
				if (bitmap != null) {
					bitmapCache.put(card, bitmap);
				}
			}
		}
	}

	/**
	 * Checks which tile was tapped and reports the result to the hosting fragment.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		// Only the start of a touch, by the first or an additional finger, is checked; moves and
		// lifts fall through and still return true.
		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN || event.getAction() == MotionEvent.ACTION_DOWN) {
			int pointerIndex = event.getActionIndex();
			int posX = (int) event.getX(pointerIndex);
			int posY = (int) event.getY(pointerIndex);
			// tileSize is set in onDraw; until the first draw, touches go to the default handling.
			if (tileSize == 0) {
				// not drawn yet, so no tile size is known
				handled = super.onTouchEvent(event);
			} else {
				// find the tile under the touch point
				int hitRowIndex = posY / tileSize;
				int hitColumnIndex = posX / tileSize;
				if (hitRowIndex >= rowCount || hitColumnIndex >= columnCount) {
					handled = super.onTouchEvent(event);
				} else {
					// Row-major index into the choices: with 3 columns, row 1 and column 2 give 5.
					int hitIndex = hitColumnIndex + hitRowIndex * columnCount;
					// Tiles already found ignore further taps; wrong tiles can be tapped again.
					if (!selectedIndices.contains(hitIndex)) {
						if (hitIndex >= 0 && hitIndex < puzzle.getChoices().size()) {
							boolean success = false;
							Card card = puzzle.getChoices().get(hitIndex);
							// Reference comparison works because PuzzleSet adds the same answer
							// object for each answer tile.
							if (card == this.puzzle.getAnswer()) {
								Sounds.loadAndPlay(Sounds.dingSound);
								selectedIndices.add(hitIndex);
								boolean puzzleFinished = selectedIndices.size() >= puzzle.getAnswerCount();
								if (puzzleFinished) {
									// The step advances 1.5 seconds later, leaving time for the
									// sound and the last check mark.
									postDelayed(new FinishPuzzleRunnable(this), 1500);
								}
								invalidate();
								success = true;
							} else {
								Sounds.loadAndPlay(Sounds.duSound);
								success = false;
							}

							// tell the hosting fragment about the answer
							FragmentManager fm = ((LessonActivity) getContext()).getSupportFragmentManager();
							Fragment f = fm.findFragmentById(R.id.fragment_container);
							if (f instanceof LessonPuzzleFragment) {
								((LessonPuzzleFragment) f).onAnswered(success);
							}
						}
					}
				}
			}

		}
		return handled;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (canvas != null) {
			// A fixed layout size is preferred; MATCH_PARENT and WRAP_CONTENT are negative, so the
			// measured size is used instead.
			int viewWidth = getLayoutParams().width;
			int viewHeight = getLayoutParams().height;
			if (viewWidth <= 0 || viewHeight <= 0) {
				viewWidth = getWidth();
				viewHeight = getHeight();
			}

			// The grid is square and fits the shorter side: 900 by 1200 with 3 columns gives
			// 300-pixel tiles. Dividing by columnCount for both axes holds because rows and
			// columns are equal.
			tileSize = Math.min(viewWidth, viewHeight) / columnCount;
			int gap = getResources().getDimensionPixelSize(R.dimen.tiny_gap);
			for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
				for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
					// Walks all TILE_COUNT indices, which matches the size of the choices list
					// built by PuzzleSet.
					int tileIndex = columnIndex + rowIndex * columnCount;
					Bitmap tileBitmap = null;
					if (selectedIndices.contains(tileIndex)) {
						tileBitmap = checkmarkBitmap;
					} else {
						Card card = puzzle.getChoices().get(tileIndex);
						tileBitmap = bitmapCache.get(card);
					}

					if (tileBitmap != null) {
						srcRect.set(0, 0, tileBitmap.getWidth(), tileBitmap.getHeight());
						// Each tile is inset by gap on every side: with tileSize 300 and gap 4,
						// the second column is drawn from x 304 to 596.
						destRect.set(columnIndex * tileSize + gap, rowIndex * tileSize + gap,
								(columnIndex + 1) * tileSize - gap, (rowIndex + 1) * tileSize - gap);
						canvas.drawBitmap(tileBitmap, srcRect, destRect, paint);
					}
				}
			}
		}
	}
}
