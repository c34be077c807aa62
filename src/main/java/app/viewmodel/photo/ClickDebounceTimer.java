/*
 * Counts down 200 ms from start and then re-enables the given view; onTick is empty, so only the
 * finish has any effect.
 */
package app.viewmodel.photo;

import android.os.CountDownTimer;
import android.view.View;

public final class ClickDebounceTimer
        extends CountDownTimer
{
    public final View view;

    @Override
    public final void onTick(long millisUntilFinished) {}

    @Override
    public final void onFinish()
    {
        this.view.setEnabled(true);
    }

    public ClickDebounceTimer(View view)
    {
        super(200L, 1000L);
        this.view = view;
    }
}
