package gallery;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;

import androidx.fragment.app.m;
import androidx.lifecycle.s_2;

import databinding.FragmentGalleryBinding;
import enums.EnumUnboxing;
import model.EventMessage;
import app.viewmodel.photo.PhotoViewFragment;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

/**
 * Shared observer for two fragments. kind decides what fragment and value are cast to. Kind 0
 * expects a GalleryFragment and a Boolean; any other kind expects a PhotoViewFragment and an
 * EventMessage, and a mismatch raises ClassCastException.
 */
public final class GalleryObserver implements s_2 {
   public final int kind;
   public final m fragment;

   // kind 0 handles the gallery close request, any other kind handles photo view events
   @Override
   public final void d(Object value) {
      switch (this.kind) {
      case 0: {
         GalleryFragment galleryFragment = (GalleryFragment) this.fragment;
         Boolean close = (Boolean) value;
         int marker = GalleryFragment.DEFAULT_INDEX;
         k2.c_2.g(galleryFragment, "this$0");
         k2.c_2.f(close, "close");
         // Only true closes. The false posted further down is ignored here, so resetting the flag
         // cannot trigger a second close.
         if (close.booleanValue()) {
            if (galleryFragment.viewModel == null) {
               k2.c_2.q("viewModel");
               throw null;
            }

            FragmentGalleryBinding binding = galleryFragment.binding;
            if (binding == null) {
               k2.c_2.q("binding");
               throw null;
            }

            View closeLayout = binding.galleryCloseLyt;
            k2.c_2.f(closeLayout, "binding.galleryCloseLyt");

            // The close button stays disabled until ViewEnableTimer finishes 200 ms later, so taps
            // in that window do nothing. A failure here is only reported, and the close still goes
            // ahead.
            try {
               closeLayout.setEnabled(false);
               (new ViewEnableTimer(closeLayout)).start();
            } catch (Exception e) {
               Application.crashlyticsHolder.getCrashlytics().a(e);
            }

            GalleryViewModel viewModel = galleryFragment.viewModel;
            if (viewModel == null) {
               k2.c_2.q("viewModel");
               throw null;
            }

            try {
               // This leaves false as the stored value. The observer added on each view creation
               // then sees false and does nothing.
               viewModel.closeEvent.j(Boolean.FALSE);
            } catch (Exception e) {
               Application.crashlyticsHolder.getCrashlytics().a(e);
            }

            PrepareActivity prepareActivity = galleryFragment.activity;
            if (prepareActivity == null) {
               k2.c_2.q("contextPrepare");
               throw null;
            }

            // Back navigation comes before the "showAd" Intent is handed to a1.a_2.
            prepareActivity.onBackPressed();
            prepareActivity = galleryFragment.activity;
            if (prepareActivity == null) {
               k2.c_2.q("contextPrepare");
               throw null;
            }

            a1.a_2.a(prepareActivity).c(new Intent("showAd"));
         }
         return;
      }
      default: {
         PhotoViewFragment photoFragment = (PhotoViewFragment) this.fragment;
         EventMessage appEvent = (EventMessage) value;
         int marker = PhotoViewFragment.CLASS_MARKER;
         k2.c_2.g(photoFragment, "this$0");

         try {
            int state = appEvent.state;
            // Only states whose ordinal maps to 1 refresh the pager; every other state is ignored.
            switch (PhotoViewFragment.StateMap.stateIndices[EnumUnboxing.ordinal(state)]) {
            case 1: {
               n1.a_2 pagerAdapter = photoFragment.pagerAdapter;
               if (pagerAdapter != null) {
                  // notify the pager that its data set changed
                  synchronized (pagerAdapter) {
                     DataSetObserver observer = pagerAdapter.b;
                     if (observer != null) {
                        observer.onChanged();
                     }
                  }
                  pagerAdapter.a.notifyChanged();
               }
               break;
            }
            default:
               break;
            }
         } catch (Exception e) {
            Application.crashlyticsHolder.getCrashlytics().a(e);
         }
         return;
      }
      }
   }

   public GalleryObserver(m fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }
}
