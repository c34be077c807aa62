package gallery;

import android.app.Application;

import androidx.lifecycle.r_2;

import com.evtania.thermalcam.PrepareActivity;

import java.util.ArrayList;

import model.GalleryItem;

/**
 * Holds the gallery items, the close flag and the loading flag. Items are loaded once, in the
 * constructor.
 */
public final class GalleryViewModel extends androidx.lifecycle.a_2 {
   public final PrepareActivity activity;
   public final r_2<ArrayList<GalleryItem>> galleryItems;
   public final r_2<Boolean> closeEvent;
   public final r_2<Boolean> loadingState;

   /**
    * Posts the file manager's current item list. Call this again to refresh; a failure is reported
    * and leaves the previous value.
    */
   public final void loadItems() {
      try {
         this.galleryItems.j(this.activity.getFileManager().items);
      } catch (Exception e) {
         com.evtania.thermalcam.Application.crashlyticsHolder.getCrashlytics().a(e);
      }

   }

   public GalleryViewModel(Application app, PrepareActivity context) {
      super(app);
      k2.c_2.g(app, "app");
      k2.c_2.g(context, "context");
      this.activity = context;
      this.galleryItems = new r_2<>();
      this.closeEvent = new r_2<>();
      this.loadingState = new r_2<>();

      // loadItems catches its own errors, so loadingState is set to true even when loading failed.
      try {
         this.loadItems();

         try {
            this.loadingState.j(Boolean.TRUE);
         } catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getCrashlytics().a(e);
         }
      } catch (Exception e) {
         com.evtania.thermalcam.Application.crashlyticsHolder.getCrashlytics().a(e);
      }

   }
}
