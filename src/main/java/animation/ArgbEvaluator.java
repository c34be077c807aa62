/*
 * Blends two packed ARGB colour ints for property animation. The colour channels are interpolated
 * in linear light rather than directly on their stored values. A shared INSTANCE can be handed to
 * animators.
 */
package animation;

import android.animation.TypeEvaluator;

import util.MathUtils;

public final class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override
    public final Object evaluate(
            final float fraction,
            final Object startValue,
            final Object endValue
    ) {
        // Both values must be boxed Integers; each cast unboxes its value and throws
        // ClassCastException for anything else.
        final int startInt = (int) startValue;
        final int endInt = (int) endValue;
        final float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = ((startInt >> 16) & 0xff) / 255.0f;
        float startG = ((startInt >> 8) & 0xff) / 255.0f;
        float startB = (startInt & 0xff) / 255.0f;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = ((endInt >> 16) & 0xff) / 255.0f;
        float endG = ((endInt >> 8) & 0xff) / 255.0f;
        float endB = (endInt & 0xff) / 255.0f;
        // Raising each 0–1 colour channel to the power 2.2 approximates conversion to linear
        // light, while alpha is left as it is. For example, channel 128 gives 128 / 255 ≈ 0.502,
        // and 0.502^2.2 ≈ 0.22.
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);
        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);
        float a = MathUtils.lerp(endA, startA, fraction, startA);
        float r = MathUtils.lerp(endR, startR, fraction, startR);
        float g = MathUtils.lerp(endG, startG, fraction, startG);
        float b = MathUtils.lerp(endB, startB, fraction, startB);
        // Raising to 1/2.2 reverses the earlier conversion: a linear result of 0.5 becomes about
        // 0.73, which packs as 186 rather than 128.
        r = (float) Math.pow(r, 0.45454545454545453);
        g = (float) Math.pow(g, 0.45454545454545453);
        b = (float) Math.pow(b, 0.45454545454545453);
        // Each channel is scaled back to 0–255, rounded, and shifted into its own byte of the
        // result int.
        return Math.round(a * 255.0f) << 24 |
               Math.round(r * 255.0f) << 16 |
               Math.round(g * 255.0f) << 8 |
               Math.round(b * 255.0f);
    }
}
