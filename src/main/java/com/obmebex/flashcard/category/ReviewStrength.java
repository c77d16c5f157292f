/*
 * Turns a category's last-seen time and review count into a strength from 0 to 3 for the strength
 * bar.
 */
package com.obmebex.flashcard.category;

import android.text.format.DateUtils;

import java.util.Calendar;

public class ReviewStrength {

  // Intervals for strengths in ms
  static final long[] intervals = {
      2 * DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS, DateUtils.HOUR_IN_MILLIS,
  };

  public static int computeStrength(long lastSeen, int rate) {
    long now = Calendar.getInstance().getTimeInMillis();
    int strength = 0;
    // Each step needs lastSeen within intervals[strength]*rate of now. With rate 2, seen 30 hours
    // ago, the 96h and 48h checks pass and the 2h check fails, giving strength 2.
    while ((strength < intervals.length) && (now - intervals[strength] * rate <= lastSeen)) {
      strength++;
    }
    return strength;
  }
}
