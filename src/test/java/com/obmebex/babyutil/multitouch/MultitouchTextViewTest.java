/*
 * Robolectric test that a MultitouchTextView on the application context still delivers a
 * programmatic click to its click listener.
 */
package com.obmebex.babyutil.multitouch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultitouchTextViewTest {
    @Test
    public void aClickReachesTheClickListener() {
        List<String> clicks = new ArrayList<String>();
        MultitouchTextView view = new MultitouchTextView(RuntimeEnvironment.getApplication());
        view.setOnClickListener(v -> clicks.add("click"));
        view.performClick();
        // performClick runs the listener at once, and "[click]" shows exactly one call.
        assertEquals("[click]", clicks.toString());
    }
}
