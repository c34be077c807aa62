/*
 * Checks how RollPitchView reads its XML attributes, clamps its degrees and keeps them in saved
 * state. Attribute sets are built with Robolectric from string values, and the tests read the
 * view's degrees, rangeDegrees and linePaint fields directly.
 */
package com.evtania.thermalcam.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.evtania.thermalcam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RollPitchViewTest {
    @Test
    public void clampsDegreesAndKeepsThemAcrossSaveRestore() {
        // The constructor parses these string values into the float fields checked below.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.degrees, "90")
                .addAttribute(R.attr.rangeDegrees, "120")
                .build();
        RollPitchView view = new RollPitchView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(90f, view.degrees, 0f);
        assertEquals(120f, view.rangeDegrees, 0f);

        // setDegrees clamps into 0..360: 400 becomes 360 and -5 becomes 0.
        view.setDegrees(400f);
        assertEquals(360f, view.degrees, 0f);
        view.setDegrees(-5f);
        assertEquals(0f, view.degrees, 0f);

        view.setDegrees(45f);
        // A fresh view built with null attributes gets 45 back from the Parcelable, so degrees is
        // carried in the saved state.
        Parcelable state = view.onSaveInstanceState();
        RollPitchView restored = new RollPitchView(RuntimeEnvironment.getApplication(), null);
        restored.onRestoreInstanceState(state);
        assertEquals(45f, restored.degrees, 0f);
    }

    @Test
    public void appliesLayoutColoursAndSetBackgroundColor() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bgColor, "#FF0000FF")
                .addAttribute(R.attr.lineColor, "#FF00FF00")
                .build();
        RollPitchView view = new RollPitchView(RuntimeEnvironment.getApplication(), attrs);
        // bgColor becomes a ColorDrawable background and lineColor the line paint's colour. The
        // values are ARGB, so #FF0000FF is opaque blue and #FF00FF00 opaque green.
        assertEquals(Color.BLUE, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(Color.GREEN, view.linePaint.getColor());

        // setBackgroundColor still leaves a ColorDrawable with the new colour. Without a lineColor
        // attribute the line paint is white.
        view.setBackgroundColor(Color.RED);
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(Color.WHITE, new RollPitchView(RuntimeEnvironment.getApplication(), null).linePaint.getColor());
    }
}
