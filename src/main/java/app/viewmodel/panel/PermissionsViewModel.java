package app.viewmodel.panel;

import android.app.Application;

import androidx.lifecycle.r_2;

import com.evtania.thermalcam.PrepareActivity;

public final class PermissionsViewModel extends androidx.lifecycle.a_2 {
    public final r_2<Boolean> granted;

    /**
     * The PrepareActivity argument is not kept, and only app goes to the base class.
     */
    public PermissionsViewModel(
            final Application app,
            final PrepareActivity context
    ) {
        super(app);
        granted = new r_2<>();
    }
}
