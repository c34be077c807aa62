/*
 * Factory that lets ViewModelProvider build a PrepareViewModel with the activity as an extra
 * constructor argument, which the default factory cannot supply.
 */
package app.camera;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evtania.thermalcam.PrepareActivity;

public final class PrepareViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;
    public final PrepareActivity activity;

    public PrepareViewModelFactory(Application application, PrepareActivity activity) {
        this.application = application;
        this.activity = activity;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also passes for supertypes such as ViewModel, which still receive a
        // PrepareViewModel; any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PrepareViewModel.class)) {
            return (T) new PrepareViewModel(application, activity);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
