package support;

import com.evtania.thermalcam.R;

/**
 * Attribute arrays of the app's custom views, in the order each view reads them by index.
 */
public final class Styleables {
    /** bgColor, degrees, lineColor, rangeDegrees. */
    public static final int[] ROLL_PITCH_VIEW = R.styleable.RollPitchView;

    /** fontName. */
    public static final int[] TEXT_VIEW_WITH_FONT = R.styleable.TextViewWithFont;
}
