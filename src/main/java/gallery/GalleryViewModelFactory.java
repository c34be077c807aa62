package gallery;

import android.app.Application;

import androidx.lifecycle.y;
import androidx.lifecycle.z_2;

import com.evtania.thermalcam.PrepareActivity;

public final class GalleryViewModelFactory implements z_2.a_2 {
   public final Application app;
   public final PrepareActivity activity;

   @Override
   public final <T extends y> T a(Class<T> modelClass) {
      // isAssignableFrom accepts GalleryViewModel or any supertype of it. Any other class throws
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
