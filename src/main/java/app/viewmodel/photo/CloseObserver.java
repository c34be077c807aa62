/*
 * Leaves the photo view on request: when closeRequest turns true, it is set back to false and the
 * fragment's contextPrepare gets a back press.
 */
package app.viewmodel.photo;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;

/**
 * Observes closeRequest; a true value resets it and leaves the photo view.
 */
public final class CloseObserver
        implements Observer<Boolean>
{
    public final PhotoViewFragment fragment;

    public CloseObserver(PhotoViewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean close)
    {
        // close is unboxed here, so a null value throws NullPointerException.
        if (close)
        {
            try { fragment.viewModel.closeRequest.setValue(false); }
            catch (Exception e) { Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }

            fragment.contextPrepare.onBackPressed();
        }
    }
}
