package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import util.MathUtils;

public final class AnimationUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final x0.b_2 fastOutSlowInInterpolator = new x0.b_2();
    public static final x0.a_2 fastOutLinearInInterpolator = new x0.a_2();
    public static final x0.c_2 linearOutSlowInInterpolator = new x0.c_2();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Below min gives minValue and above max gives maxValue. In between, the fraction (input -
     * min) / (max - min) is passed on. For example, min 0, max 200 and input 50 give 0.25.
     */
    public static float lerp(
            final float minValue,
            final float maxValue,
            final float min,
            final float max,
            final float input
    ) {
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
