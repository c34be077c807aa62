/*
 * Holds the two flags the first page shares with its fragment. firstPageReady is set to true as
 * soon as the model is built. startClicked stays empty until it is set from elsewhere, and
 * StartClickObserver resets it to false.
 */
package app.firstpage;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evtania.thermalcam.PrepareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FirstPageViewModel
extends AndroidViewModel {
    public final MutableLiveData<Boolean> firstPageReady;
    public final MutableLiveData<Boolean> startClicked;

    public FirstPageViewModel(Application app, PrepareActivity prepareActivity) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(prepareActivity, "context");
        this.firstPageReady = new MutableLiveData<>();
        this.startClicked = new MutableLiveData<>();
        try {
            // setValue must run on the main thread. A failure is recorded to Crashlytics instead
            // of being thrown from the constructor.
            this.firstPageReady.setValue(Boolean.TRUE);
        }
        catch (Exception exception) {
            try {
                com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(exception);
            }
            catch (Exception exception2) {
                com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(exception2);
            }
        }
    }
}
