/*
 * A LiveData observer shared by two fragments, with the branch chosen by kind. For
 * GalleryFragment's closeEvent, a true value briefly disables the close layout, resets the event
 * to false, navigates back through the activity and broadcasts "showAd". For PhotoViewFragment's
 * EventMessage stream, an event whose code maps to case 1 refreshes the pager adapter. The
 * fragment field must match kind, because each branch casts it.
 */
package gallery;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;

import app.databinding.FragmentGalleryBinding;
import enums.EnumUnboxing;
import model.EventMessage;
import app.viewmodel.photo.PhotoViewFragment;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryObserver implements Observer {
   public final int kind;
   public final Fragment fragment;

   // kind 0 handles the gallery close request, any other kind handles photo view events
   @Override
   public final void onChanged(Object value) {
      switch (this.kind) {
      case 0: {
         GalleryFragment galleryFragment = (GalleryFragment) this.fragment;
         Boolean close = (Boolean) value;
         Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
         // A null posted value throws here; unlike the later steps, this check is not inside a
         // catch.
         Intrinsics.checkNotNullExpressionValue(close, "close");
         if (close.booleanValue()) {
            if (galleryFragment.viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            FragmentGalleryBinding binding = galleryFragment.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            View closeLayout = binding.galleryCloseLyt;
            Intrinsics.checkNotNullExpressionValue(closeLayout, "binding.galleryCloseLyt");

            try {
               // Disabled first, then ViewEnableTimer re-enables it after 200 ms, so the layout
               // does not react to clicks during that window.
               closeLayout.setEnabled(false);
               (new ViewEnableTimer(closeLayout)).start();
            } catch (Exception e) {
               Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }

            GalleryViewModel viewModel = galleryFragment.viewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            try {
               // Resetting to false means the value that triggered this close is not acted on
               // again when an observer re-attaches and receives the latest value.
               viewModel.closeEvent.setValue(Boolean.FALSE);
            } catch (Exception e) {
               Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }

            PrepareActivity prepareActivity = galleryFragment.activity;
            if (prepareActivity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
               throw null;
            }

            // Back navigation comes before the "showAd" Intent is handed to LocalBroadcastManager.sendBroadcast.
            prepareActivity.onBackPressed();
            prepareActivity = galleryFragment.activity;
            if (prepareActivity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
               throw null;
            }

            LocalBroadcastManager.getInstance(prepareActivity).sendBroadcast(new Intent("showAd"));
         }
         return;
      }
      default: {
         PhotoViewFragment photoFragment = (PhotoViewFragment) this.fragment;
         EventMessage appEvent = (EventMessage) value;
         Intrinsics.checkNotNullParameter(photoFragment, "this$0");

         try {
            int state = appEvent.code;
            // The event code is converted to an ordinal and looked up in PageStates.states; only a
            // lookup result of 1 triggers the refresh.
            switch (PhotoViewFragment.PageStates.states[EnumUnboxing.ordinal(state)]) {
            case 1: {
               PagerAdapter pagerAdapter = photoFragment.pagerAdapter;
               // A null pagerAdapter is skipped, so the event then has no effect.
               if (pagerAdapter != null) {
                  // notify the pager that its data set changed
                  pagerAdapter.notifyDataSetChanged();
               }
               break;
            }
            default:
               break;
            }
         } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
         }
         return;
      }
      }
   }

   /**
    * kind selects the branch in onChanged and must agree with the fragment's actual type, or the
    * cast there throws ClassCastException.
    */
   public GalleryObserver(Fragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }
}
