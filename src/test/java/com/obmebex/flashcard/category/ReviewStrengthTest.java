/*
 * Plain JUnit test of ReviewStrength.computeStrength, run without the Android runner. Strength
 * falls as the last-seen time gets older, and a higher clear count keeps it higher at the same
 * age. At 72 hours, one clear gives 0 and two give 1.
 */
package com.obmebex.flashcard.category;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReviewStrengthTest {
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void strengthFallsAsTheReviewAgesAndTheClearCountStretchesIt() {
        long now = System.currentTimeMillis();
        assertEquals(3, ReviewStrength.computeStrength(now, 1));
        assertEquals(2, ReviewStrength.computeStrength(now - 3 * HOUR, 1));
        assertEquals(1, ReviewStrength.computeStrength(now - 30 * HOUR, 1));
        assertEquals(0, ReviewStrength.computeStrength(now - 72 * HOUR, 1));
        assertEquals(1, ReviewStrength.computeStrength(now - 72 * HOUR, 2));
    }
}
