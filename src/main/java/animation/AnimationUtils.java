/*
 * Holds shared interpolator instances and a range-mapping helper. The helper clamps an input to
 * [min, max] and passes its position within that range, as a fraction, to MathUtils.lerp together
 * with the output bounds.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import util.MathUtils;

public final class AnimationUtils {
    /**
     * Each interpolator is created once and shared by every caller instead of being allocated per
     * animation.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(
            final float minValue,
            final float maxValue,
            final float min,
            final float max,
            final float input
    ) {
        // Inputs outside [min, max] are clamped to the matching output bound, so the fraction
        // passed on lies between 0 and 1 when min < max. For example, min 0, max 200 and input 50
        // give a fraction of 50 / 200 = 0.25.
        if (input < min) return minValue;
        if (input > max) return maxValue;
        return MathUtils.lerp(
                maxValue,
                minValue,
                (input - min) / (max - min),
                minValue
        );
    }
}
