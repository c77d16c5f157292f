/*
 * Computes square grid cell sizes from the current default display width, rereading the display on
 * every call.
 */
package com.obmebex.flashcard;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import common.app.core.AppContext;

/**
 * Helper class for getting the measures of the device.
 * 
 */
public class DisplayHelper {
    private static DisplayHelper instance;
    private int screenWidth, screenHeight;

    public static DisplayHelper getInstance() {
        if (instance == null) {
            instance = new DisplayHelper();
        }
        return instance;
    }

    /**
     * 返回单个格子的大小
     */
    public Point getCellSize(int margin, int rowCount) {
        WindowManager wm = (WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        int cellWidth;
        // One row takes the full screen width and ignores the margin.
        if (rowCount == 1) {
            cellWidth = screenWidth;

            return new Point(cellWidth, cellWidth);
        } else {
            // The passed margin is replaced by the medium_gap dimension. With width 1080, gap 20
            // and 3 rows: (1080 - 20*4) / 3 = 333 after integer division; rowCount 0 throws
            // ArithmeticException.
            margin = AppContext.getApplication().getResources().getDimensionPixelSize(R.dimen.medium_gap);
            cellWidth = (screenWidth - margin * (rowCount + 1)) / rowCount;
            return new Point(cellWidth, cellWidth);
        }
    }
}
