/*
 * Holds three Boolean LiveData flags that the photo fragment observes for share, delete and close
 * requests, plus a helper that briefly disables a clicked view. The constructor only checks its
 * arguments and keeps neither of them beyond passing the application to AndroidViewModel.
 * Observers such as ShareObserver set a flag back to false after handling it, so the next true
 * counts as a new request.
 */
package app.viewmodel.photo;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.evtania.thermalcam.PrepareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewModel
        extends androidx.lifecycle.AndroidViewModel
{
    public final MutableLiveData<Boolean> shareRequest = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deleteRequest = new MutableLiveData<>();
    public final MutableLiveData<Boolean> closeRequest = new MutableLiveData<>();

    public PhotoViewModel(Application app, PrepareActivity context)
    {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Disables the view and re-enables it after a short delay, so rapid repeated taps are ignored.
    public final void debounceClick(View view)
    {
        try
        {
            view.setEnabled(false);
            ClickDebounceTimer debounceTimer = new ClickDebounceTimer(view);
            // The timer re-enables the view 200 ms later; if creating or starting it fails, the
            // view stays disabled.
            debounceTimer.start();
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }
    }
}
