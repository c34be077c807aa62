package util;

public final class MathUtils {

    /**
     * Returns from + fraction * (to - start); callers pass the start value as both start and from,
     * so fraction 0 gives the start and fraction 1 gives to.
     */
    public static float lerp(final float to, final float start, final float fraction, final float from) {
        return from + fraction * (to - start);
    }
}
