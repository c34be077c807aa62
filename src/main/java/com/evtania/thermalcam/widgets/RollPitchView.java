/*
 * Draws a scale of evenly spaced lines, across the width or down the height, for a window of
 * rangeDegrees centred on the current degrees value. Colours, degrees and range come from layout
 * attributes in the constructor, and setters can change them, each one redrawing the view. onDraw
 * maps every multiple of 15 inside the window to a pixel offset, and only degrees survives a save
 * and restore of instance state.
 */
package com.evtania.thermalcam.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import support.Styleables;

public class RollPitchView extends View {
    public Paint linePaint;
    public boolean vertical = false;
    public float degrees;
    public float rangeDegrees;

    public RollPitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute 0 feeds the background, 1 degrees, 2 the line colour and 3 rangeDegrees, with
        // defaults black, 0, white and 180. Degrees read here skip the 0 to 360 clamp that
        // setDegrees applies.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.ROLL_PITCH_VIEW,
                0,
                0
        );
        int bgColor;
        int txtColor;

        bgColor = a.getColor(0, Color.BLACK);
        txtColor = a.getColor(2, Color.WHITE);
        degrees = a.getFloat(1, 0F);
        rangeDegrees = a.getFloat(3, 180F);
        // The background is set only when the layout gives bgColor, so android:background stays.
        if (a.hasValue(0)) {
            setBackgroundColor(bgColor);
        }

        a.recycle();

        // Setup Paint objects
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DisplayMetrics metrics  = getResources ().getDisplayMetrics ();
        float dpi = metrics.xdpi;
        // Stroke width is two pixels per 160 horizontal dpi, taken from xdpi rather than density;
        // at xdpi 320 the lines are 4 px wide.
        linePaint.setStrokeWidth(dpi / 160F * 2F);
        linePaint.setColor(txtColor);
    }

    public void setIsVertical(boolean vertical) {
        this.vertical = vertical;
        invalidate();
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 50 by 30 dp plus padding unless the parent fixes the size. With density 2 and
        // no padding the request is 100 px wide, and an AT_MOST limit of 80 cuts it to 80.
        int desiredWidth = (int) Math.floor(50 * getResources().getDisplayMetrics().density);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(desiredWidth + getPaddingLeft() + getPaddingRight(), widthSize);
        } else {
            width = desiredWidth + getPaddingLeft() + getPaddingRight();
        }

        int desiredHeight = (int) Math.floor(30 * getResources().getDisplayMetrics().density);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight + getPaddingTop() + getPaddingBottom(), heightSize);
        } else {
            height = desiredHeight + getPaddingTop() + getPaddingBottom();
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    /*
     * Override these methods when the underlying data changes color/degrees
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        super.setBackgroundColor(backgroundColor);
        invalidate();
        requestLayout();
    }

    public void setLineColor(int textColor) {
        linePaint.setColor(textColor);
        invalidate();
        requestLayout();
    }

    public void setDegrees(float degrees) {
        // Values outside 0 to 360 are clamped, so -10 stores 0 and 400 stores 360.
        if (degrees < 0) {
            degrees = 0;
        }

        if (degrees > 360) {
            degrees = 360;
        }
        this.degrees = degrees;
        invalidate();
        requestLayout();
    }

    public void setRangeDegrees(float degrees) {
        this.rangeDegrees = degrees;
        invalidate();
        requestLayout();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Get canvas size
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Both branches place degree i at (i - offset) * lineSpace along the chosen axis, where
        // lineSpace is pixels per degree. With a length of 360, rangeDegrees 180 and degrees 100,
        // lineSpace is 2 and the window runs from 10 to 190. The first line, for 15, lands at 10
        // px, and the next, for 30, at 40 px.
        if (vertical) {
            double lineSpace = height / rangeDegrees;
            int offset = Math.round(degrees - rangeDegrees/2F);
            int maxDegrees = Math.round(degrees + rangeDegrees/2F);
            // Candidates run from -180 to 535 in steps of 5, which covers the window while degrees
            // is within 0 to 360 and rangeDegrees is at most 360. Only multiples of 15 are drawn,
            // negative ones included, since -15 % 15 is 0.
            for (int i = -180; i < 360 + 180; i+=5) {
                if (i < offset || i > maxDegrees) {
                    continue;
                }
                float y = (float) (lineSpace * (i - offset));
                if (i % 15 == 0) {
                    canvas.drawLine(0F, y, width, y, linePaint);
                }
            }
        } else {
            double lineSpace = width / rangeDegrees;
            int offset = Math.round(degrees - rangeDegrees/2F);
            int maxDegrees = Math.round(degrees + rangeDegrees/2F);
            for (int i = -180; i < 360 + 180; i+=5) {
                if (i < offset || i > maxDegrees) {
                    continue;
                }
                float x = (float) (lineSpace * (i - offset));
                if (i % 15 == 0) {
                    canvas.drawLine(x, 0F, x, height, linePaint);
                }
            }
        }
    }

    /*
     * Restores the degrees saved by onSaveInstanceState and hands the nested state to the superclass.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) // implicit null check
        {
            Bundle bundle = (Bundle) state;
            this.degrees = bundle.getFloat("degrees", 0);
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The superclass state is nested under "instanceState" so that onRestoreInstanceState can
        // unwrap it. rangeDegrees, vertical and the colours are not saved.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putFloat("degrees", this.degrees);
        return bundle;
    }
}
