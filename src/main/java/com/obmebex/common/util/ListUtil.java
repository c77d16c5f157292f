/*
 * Shuffles in place with Collections.shuffle; the list must support set, or the call throws.
 */
package com.obmebex.common.util;

import java.util.Collections;
import java.util.List;

public class ListUtil {
    /**
     * Puts the items of the list in a random order, in place.
     */
    public static void shuffle(List<?> list) {
        Collections.shuffle(list);
    }
}
