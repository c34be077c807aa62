/*
 * Wraps a context with the theme overlay named by materialThemeOverlay in a view's attributes or
 * default style, then reapplies the view's own android:theme or app theme on top. The original
 * context comes back unchanged when no overlay is set or the context is already wrapped with that
 * overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evtania.thermalcam.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayUtils {
    /**
     * Order matters here: index 0 is android:theme and index 1 is the app's theme attribute, and
     * both are read by position below.
     */
    public static final int[] THEME_ATTRS = new int[] {
            android.R.attr.theme,
            R.attr.theme
    };

    public static final int[] OVERLAY_ATTRS = new int[] {
            R.attr.materialThemeOverlay
    };

    public static Context wrap(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes
    ) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                OVERLAY_ATTRS,
                defStyleAttr,
                defStyleRes
        );
        // A result of 0 means no overlay was found in the attributes, the default style attribute
        // or the default style resource.
        final int themeOverlay = a.getResourceId(
                0,
                0
        );
        // Each TypedArray is recycled right after its values are read, returning it to the
        // platform's pool.
        a.recycle();
        // Skipping a context that is already a ContextThemeWrapper of this overlay keeps repeated
        // calls from nesting wrappers.
        final boolean hasMaterialThemeOverlay = (
                context instanceof ContextThemeWrapper &&
                ((ContextThemeWrapper) context).getThemeResId() == themeOverlay
        );
        if ((themeOverlay == 0) || hasMaterialThemeOverlay) {
            return context;
        }
        final ContextThemeWrapper themeContext = new ContextThemeWrapper(
                context,
                themeOverlay
        );
        final TypedArray themeA = context.obtainStyledAttributes(
                attrs,
                THEME_ATTRS
        );
        final int androidTheme = themeA.getResourceId(0, 0);
        final int appTheme = themeA.getResourceId(1, 0);
        themeA.recycle();
        // android:theme wins when both themes are present, and applying it with force set to true
        // lets the view's theme override values set by the overlay.
        final int theme = (androidTheme != 0) ? androidTheme : appTheme;
        if (theme != 0) {
            themeContext.getTheme().applyStyle(
                    theme,
                    true
            );
        }
        return themeContext;
    }
}
