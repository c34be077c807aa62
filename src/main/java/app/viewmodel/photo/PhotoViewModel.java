package app.viewmodel.photo;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.r_2;

import com.evtania.thermalcam.PrepareActivity;

import k2.Intrinsics;

public final class PhotoViewModel
        extends androidx.lifecycle.a_2
{
    /**
     * The fragment observes each flag. ShareObserver handles shareRequest; deleteRequest and
     * closeRequest have their own handlers.
     */
    public final r_2<Boolean> shareRequest = new r_2<>();
    public final r_2<Boolean> deleteRequest = new r_2<>();
    public final r_2<Boolean> closeRequest = new r_2<>();

    public PhotoViewModel(Application app, PrepareActivity context)
    {
        super(app);
        Intrinsics.g(app, "app");
        Intrinsics.g(context, "context");
    }

    // Disables the view and re-enables it after a short delay, so rapid repeated taps are ignored.
    public final void debounceClick(View view)
    {
        try
        {
            // The view stays disabled until ClickDebounceTimer finishes and enables it again.
            view.setEnabled(false);
            ClickDebounceTimer debounceTimer = new ClickDebounceTimer(view);
            debounceTimer.start();
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getCrashlytics().a(e); }
    }
}
