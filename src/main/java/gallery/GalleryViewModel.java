/*
 * Holds the gallery's state in three LiveData fields: the item list taken from the activity's file
 * manager, a close flag that the fragment observes, and a loading flag. The constructor loads the
 * items and then sets loading to true. Exceptions from those two steps are recorded to Crashlytics
 * instead of thrown.
 */
package gallery;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evtania.thermalcam.PrepareActivity;

import java.util.ArrayList;

import model.GalleryItem;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryViewModel extends androidx.lifecycle.AndroidViewModel {
   public final PrepareActivity activity;
   public final MutableLiveData<ArrayList<GalleryItem>> galleryItems;
   public final MutableLiveData<Boolean> closeEvent;
   public final MutableLiveData<Boolean> loadingState;

   public final void loadItems() {
      try {
         // Publishes the file manager's items field directly. setValue must run on the main
         // thread, so loadItems has to be called from there.
         this.galleryItems.setValue(this.activity.getFileManager().items);
      } catch (Exception e) {
         com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
      }

   }

   public GalleryViewModel(Application app, PrepareActivity context) {
      super(app);
      Intrinsics.checkNotNullParameter(app, "app");
      Intrinsics.checkNotNullParameter(context, "context");
      this.activity = context;
      this.galleryItems = new MutableLiveData<>();
      this.closeEvent = new MutableLiveData<>();
      this.loadingState = new MutableLiveData<>();

      try {
         this.loadItems();

         try {
            this.loadingState.setValue(Boolean.TRUE);
         } catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
         }
      } catch (Exception e) {
         com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
      }

   }
}
