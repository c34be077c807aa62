/*
 * A one-shot CountDownTimer with a single 200 ms interval. Only onFinish does anything; onTick is
 * left empty, so nothing happens while it counts down.
 */
package app.firstpage;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Re-enables the given view once 200 ms have passed.
 */
public final class ButtonDisableTimer extends CountDownTimer {
    public final View view;

    public ButtonDisableTimer(View view) {
        super(200L, 200L);
        this.view = view;
    }

    @Override
    public final void onFinish() {
        this.view.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
