/*
 * Holds the granted flag as LiveData for the permissions screen; it starts with no value, so
 * observers receive nothing until a value is set.
 */
package app.viewmodel.panel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evtania.thermalcam.PrepareActivity;

public final class PermissionsViewModel extends androidx.lifecycle.AndroidViewModel {
    public final MutableLiveData<Boolean> granted;

    public PermissionsViewModel(
            final Application app,
            final PrepareActivity context
    ) {
        super(app);
        granted = new MutableLiveData<>();
    }
}
