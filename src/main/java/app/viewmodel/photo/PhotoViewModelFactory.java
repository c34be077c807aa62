/*
 * Creates PhotoViewModel instances for ViewModelProvider and passes along the application and the
 * activity given at construction, because the view model has no no-argument constructor.
 */
package app.viewmodel.photo;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evtania.thermalcam.PrepareActivity;

public final class PhotoViewModelFactory
        implements ViewModelProvider.Factory
{
    public final Application application;
    public final PrepareActivity prepareActivity;

    public PhotoViewModelFactory(Application application, PrepareActivity prepareActivity) {
        this.application = application;
        this.prepareActivity = prepareActivity;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass)
    {
        // isAssignableFrom accepts PhotoViewModel itself or any supertype such as ViewModel, so
        // the unchecked cast below holds for every class that passes.
        if (!modelClass.isAssignableFrom(PhotoViewModel.class))
        {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        return (T) new PhotoViewModel(this.application, this.prepareActivity);
    }
}
