/*
 * Supplies ViewModelProvider with GalleryViewModel instances built from the stored Application and
 * PrepareActivity, because that view model has no no-argument constructor.
 */
package gallery;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evtania.thermalcam.PrepareActivity;

public final class GalleryViewModelFactory implements ViewModelProvider.Factory {
   public final Application app;
   public final PrepareActivity activity;

   @Override
   public final <T extends ViewModel> T create(Class<T> modelClass) {
      // Any requested class to which GalleryViewModel cannot be assigned is rejected with an
      // IllegalArgumentException.
      if (!modelClass.isAssignableFrom(GalleryViewModel.class)) {
         throw new IllegalArgumentException("Unknown ViewModel class");
      } else {
         return (T) new GalleryViewModel(this.app, this.activity);
      }
   }

   public GalleryViewModelFactory(Application app, PrepareActivity activity) {
      this.app = app;
      this.activity = activity;
   }
}
