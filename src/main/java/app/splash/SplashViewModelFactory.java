/*
 * Builds SplashViewModel with both the Application and the PrepareActivity, constructor arguments
 * that a no-argument factory could not supply. Any other requested class is rejected.
 */
package app.splash;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evtania.thermalcam.PrepareActivity;

public final class SplashViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final PrepareActivity context;

    public SplashViewModelFactory(Application application, PrepareActivity context) {
        this.application = application;
        this.context = context;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // This is true for SplashViewModel itself or a supertype such as ViewModel, which is why
        // the cast on the return holds.
        if (!modelClass.isAssignableFrom(SplashViewModel.class))
            throw new IllegalArgumentException("Unknown ViewModel class");
        return (T) new SplashViewModel(this.application, this.context);
    }
}
