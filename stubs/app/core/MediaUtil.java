// Stand-in for an ads SDK internal with no public name (not served): the media utilities; binarySearchFloor is the floor binary search SeekTable uses.
package app.core;

import java.util.Arrays;

public final class MediaUtil {
    private MediaUtil() {
    }

    // Index of the last element below value, or with inclusive of the first one equal to it; kept
    // in bounds, so a value below every element gives 0.
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            if (!inclusive) {
                index--;
            }
        }
        return Math.max(0, index);
    }
}
