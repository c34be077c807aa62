/*
 * Checks ThemeOverlayUtils.wrap: a context is wrapped only once in the overlay that the
 * materialThemeOverlay attribute names, and an android:theme attribute takes precedence over that
 * overlay. Each check compares the resolved colorBackground of two contexts.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.evtania.thermalcam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayUtilsTest {
    /**
     * Resolving references makes data hold the final color rather than a resource id.
     */
    static int colorBackground(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    @Test
    public void wrapsInTheOverlayOnceAndLetsTheViewThemeWin() {
        Context base = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
        Context light = new ContextThemeWrapper(base, R.style.ThemeOverlay_AppCompat_Light);
        Context dark = new ContextThemeWrapper(base, R.style.ThemeOverlay_AppCompat_Dark);
        // Without attributes there is no overlay, so the same context comes back.
        assertSame(base, ThemeOverlayUtils.wrap(base, null, 0, 0));

        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark").build();
        Context wrapped = ThemeOverlayUtils.wrap(base, overlay, 0, 0);
        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertEquals(colorBackground(dark), colorBackground(wrapped));
        // Wrapping an already wrapped context returns it unchanged instead of stacking a second
        // overlay.
        assertSame(wrapped, ThemeOverlayUtils.wrap(wrapped, overlay, 0, 0));

        AttributeSet overlayAndTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Light").build();
        // The light overlay given by android:theme wins over the dark materialThemeOverlay.
        assertEquals(colorBackground(light), colorBackground(ThemeOverlayUtils.wrap(base, overlayAndTheme, 0, 0)));
    }
}
