/*
 * Supplies FirstPageViewModel instances to ViewModelProvider, passing along the application and
 * host activity the factory was built with.
 */
package app.firstpage;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evtania.thermalcam.PrepareActivity;

public final class FirstPageViewModelFactory
implements ViewModelProvider.Factory {
    public final Application application;
    public final PrepareActivity context;

    public FirstPageViewModelFactory(Application application, PrepareActivity prepareActivity) {
        this.application = application;
        this.context = prepareActivity;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> clazz) {
        // Accepts FirstPageViewModel or a supertype it is assignable to, such as ViewModel. Any
        // other requested class gets IllegalArgumentException.
        if (clazz.isAssignableFrom(FirstPageViewModel.class)) {
            return (T) new FirstPageViewModel(this.application, this.context);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
