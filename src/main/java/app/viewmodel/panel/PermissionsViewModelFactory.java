/*
 * Builds PermissionsViewModel instances for ViewModelProvider, passing along the application and
 * host activity that the factory was constructed with.
 */
package app.viewmodel.panel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evtania.thermalcam.PrepareActivity;

public final class PermissionsViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final PrepareActivity context;

    public PermissionsViewModelFactory(Application application, PrepareActivity context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(
            final Class<T> modelClass
    ) {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, while
        // any other class is rejected with IllegalArgumentException.
        if (modelClass.isAssignableFrom(PermissionsViewModel.class)) {
            return (T) new PermissionsViewModel(application, context);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
