/*
 * Re-enables a view once a single 200 ms countdown, begun with start(), finishes; ticks do
 * nothing.
 */
package app.viewmodel.panel;

import android.os.CountDownTimer;
import android.view.View;

public final class EnableDelayTimer extends CountDownTimer {
    public final View view;

    @Override
    public void onTick(final long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
    }

    public EnableDelayTimer(
            final View view
    ) {
        super(
                200L,
                200L
        );
        this.view = view;
    }
}
