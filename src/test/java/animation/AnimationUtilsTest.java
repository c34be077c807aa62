/*
 * Robolectric tests of three animation helpers: AnimationUtils.lerp mapping an input range onto an
 * output range, ArgbEvaluator blending two colours, and ChildrenAlphaProperty setting the alpha of
 * a view group's children.
 */
package animation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationUtilsTest {
    @Test
    public void lerpMapsTheInputRangeAndClampsOutsideIt() {
        // Input 50 is a quarter of the way from 0 to 200, so output range 0 to 1 gives 0.25.
        assertEquals(0.25f, AnimationUtils.lerp(0f, 1f, 0f, 200f, 50f), 1e-6f);
        // The same quarter gives 10 + 0.25 * (20 - 10) = 12.5.
        assertEquals(12.5f, AnimationUtils.lerp(10f, 20f, 0f, 200f, 50f), 1e-6f);
        // Inputs outside 0 to 200 give exactly the range ends, hence the zero tolerance.
        assertEquals(10f, AnimationUtils.lerp(10f, 20f, 0f, 200f, -1f), 0f);
        assertEquals(20f, AnimationUtils.lerp(10f, 20f, 0f, 200f, 201f), 0f);
    }

    @Test
    public void argbEvaluatorBlendsColourInGammaSpaceAndAlphaLinearly() {
        ArgbEvaluator evaluator = ArgbEvaluator.INSTANCE;
        assertEquals(0xFF000000, evaluator.evaluate(0f, 0xFF000000, 0xFFFFFFFF));
        assertEquals(0xFFFFFFFF, evaluator.evaluate(1f, 0xFF000000, 0xFFFFFFFF));
        // A blended 0.5 comes back as 186 of 255, not 128.
        assertEquals(0xFFBABABA, evaluator.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF));
        // Alpha halfway from 0x00 to 0xFF gives 0x80. The colour channels are 0 at both ends, so
        // they stay 0.
        assertEquals(0x80000000, evaluator.evaluate(0.5f, 0x00000000, 0xFF000000));
    }

    @Test
    public void childrenAlphaSetsDirectChildrenAndRemembersTheValue() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout child = new FrameLayout(RuntimeEnvironment.getApplication());
        View grandchild = new View(RuntimeEnvironment.getApplication());
        child.addView(grandchild);
        group.addView(child);
        // The property reads 1 before anything has been set.
        assertEquals(1f, ChildrenAlphaProperty.INSTANCE.get(group));

        ChildrenAlphaProperty.INSTANCE.set(group, 0.5f);
        assertEquals(0.5f, ChildrenAlphaProperty.INSTANCE.get(group));
        assertEquals(0.5f, child.getAlpha(), 0f);
        assertEquals(1f, grandchild.getAlpha(), 0f);
        assertEquals(1f, group.getAlpha(), 0f);
    }
}
