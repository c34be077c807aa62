package gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.fragment.app.m;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.z_2;

import adapters.GalleryAdapter;
import databinding.FragmentGalleryBinding;
import enums.EnumUnboxing;
import model.EventMessage;
import observers.LoadingStateObserver;
import app.tasks.PhotoResultHandler;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

import util.function.l_2;

import java.util.Objects;

import t3.h_2;
import t3.i_2;

import y3.c2_2;
import y3.f0;

import app.core.j60;

/**
 * Gallery list plus a banner ad. The host must be a PrepareActivity, because M casts the context
 * to it.
 */
public final class GalleryFragment extends m {
   public static final int DEFAULT_INDEX;
   public FragmentGalleryBinding binding;
   public GalleryViewModel viewModel;
   public GalleryAdapter adapter;
   public PrepareActivity activity;
   public LiveData<EventMessage> stateData;
   public final PhotoResultHandler stateObserver = new PhotoResultHandler(this, 1);
   /**
    * On failure (c), a new request is made 10 s later. b requests a fresh ad; e makes the ad view
    * visible if it is hidden.
    */
   public t3.c_2 adCallback = new t3.c_2() {
      @Override
      public final void c(i_2 adError) {
         try {
            // retry loading the ad after a delay
            (new AdTimeoutTimer(GalleryFragment.this)).start();
         } catch (Exception e) {
            Application.crashlyticsHolder.getCrashlytics().a(e);
         }

      }

      @Override
      public final void b() {
         try {
            FragmentGalleryBinding binding = GalleryFragment.this.binding;
            if (binding != null) {
               h_2 adView = binding.adView;
               t3.e_2.a_2 requestBuilder = new t3.e_2.a_2();
               adView.a(new t3.e_2(requestBuilder));
            } else {
               k2.c_2.q("binding");
               throw null;
            }
         } catch (Exception e) {
            Application.crashlyticsHolder.getCrashlytics().a(e);
         }

      }

      @Override
      public final void e() {
         try {
            FragmentGalleryBinding binding = GalleryFragment.this.binding;
            if (binding != null) {
               // 0 is View.VISIBLE; visibility is set only when it differs.
               if (binding.adView.getVisibility() != 0) {
                  binding = GalleryFragment.this.binding;
                  if (binding != null) {
                     binding.adView.setVisibility(0);
                  } else {
                     k2.c_2.q("binding");
                     throw null;
                  }
               }
            } else {
               k2.c_2.q("binding");
               throw null;
            }
         } catch (Exception e) {
            Application.crashlyticsHolder.getCrashlytics().a(e);
         }

      }
   };

   @Override
   public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      k2.c_2.g(inflater, "inflater");

      try {
         if (this.binding == null) {
            int bindingMarker = FragmentGalleryBinding.CLASS_MARKER;
            DataBinderMapperImpl mapper = f_2.a;
            FragmentGalleryBinding inflated = (FragmentGalleryBinding) ViewDataBinding.g(inflater, com.evtania.thermalcam.R.layout.fragment_gallery);
            k2.c_2.f(inflated, "inflate(inflater)");
            this.binding = inflated;
            // A detached fragment throws here. binding is already assigned at this point, so the
            // catch below still returns its root.
            Activity hostActivity = this.r();
            if (hostActivity == null) {
               String message = "Required value was null.".toString();
               throw new IllegalArgumentException(message);
            }

            android.app.Application application = hostActivity.getApplication();
            k2.c_2.f(application, "application");
            PrepareActivity prepareActivity = this.activity;
            if (prepareActivity == null) {
               k2.c_2.q("contextPrepare");
               throw null;
            }

            // The factory supplies the Application and PrepareActivity that GalleryViewModel's
            // constructor needs.
            GalleryViewModelFactory factory = new GalleryViewModelFactory(application, prepareActivity);
            this.viewModel = (new z_2(this, factory)).a(GalleryViewModel.class);
            FragmentGalleryBinding currentBinding = this.binding;
            if (currentBinding == null) {
               k2.c_2.q("binding");
               throw null;
            }

            currentBinding.o(this);
            currentBinding = this.binding;
            if (currentBinding == null) {
               k2.c_2.q("binding");
               throw null;
            }

            GalleryViewModel currentViewModel = this.viewModel;
            if (currentViewModel == null) {
               k2.c_2.q("viewModel");
               throw null;
            }

            currentBinding.setViewModel(currentViewModel);
            // opens the photo view for the clicked index
            final class PhotoIndexCallback extends i9.b_2 implements l_2 {
               @Override
               public final Object g(Object value) {
                  int index = ((Number) value).intValue();
                  PrepareActivity preActivity = GalleryFragment.this.activity;
                  if (preActivity == null) {
                     k2.c_2.q("contextPrepare");
                     throw null;
                  }

                  try {
                     // photoIndex is set before showFragment, so it already holds the clicked
                     // index when the photo view is shown.
                     preActivity.photoIndex = index;
                     preActivity.showFragment("photoViewFrg");
                  } catch (Exception e) {
                     Application.crashlyticsHolder.getCrashlytics().a(e);
                  }

                  preActivity = GalleryFragment.this.activity;
                  if (preActivity == null) {
                     k2.c_2.q("contextPrepare");
                     throw null;
                  }

                  // This runs even when showing the fragment failed, because that catch swallows
                  // the error.
                  a1.a_2.a(preActivity).c(new Intent("showAd"));
                  return z8.h_2.a;
               }

               public PhotoIndexCallback() {
                  super(1);
               }
            }
            PhotoIndexCallback callback = new PhotoIndexCallback();
            GalleryAdapter.ItemClickListener clickListener = new GalleryAdapter.ItemClickListener(callback);
            GalleryAdapter galleryAdapter = this.adapter = new GalleryAdapter(clickListener);
            currentBinding = this.binding;
            if (currentBinding == null) {
               k2.c_2.q("binding");
               throw null;
            }

            currentBinding.galleryList.setAdapter(galleryAdapter);
            currentViewModel = this.viewModel;
            if (currentViewModel == null) {
               k2.c_2.q("viewModel");
               throw null;
            }

            currentViewModel.loadingState.e(this.H(), new LoadingStateObserver(this, 1));
         }

         GalleryViewModel currentViewModel = this.viewModel;
         if (currentViewModel == null) {
            k2.c_2.q("viewModel");
            throw null;
         }

         // This sits outside the first-time block, so each call adds another close observer.
         currentViewModel.closeEvent.e(this.H(), new GalleryObserver(this, 0));
      } catch (Exception e) {
         // Any failure is reported, and the root is still returned. The method throws only if
         // binding was never inflated.
         Application.crashlyticsHolder.getCrashlytics().a(e);
      }

      FragmentGalleryBinding rootBinding = this.binding;
      if (rootBinding != null) {
         View root = rootBinding.e;
         k2.c_2.f(root, "binding.root");
         return root;
      } else {
         k2.c_2.q("binding");
         throw null;
      }
   }

   @Override
   public final void M(Context context) {
      k2.c_2.g(context, "context");

      try {
         super.M(context);
         this.activity = (PrepareActivity) context;
      } catch (Exception e) {
         Application.crashlyticsHolder.getCrashlytics().a(e);
      }

   }

   @Override
   public final void U() {
      try {
         this.U = true;
         FragmentGalleryBinding currentBinding = this.binding;
         if (currentBinding != null) {
            c2_2 adClient = currentBinding.adView.s;
            Objects.requireNonNull(adClient);
            try {
               // lets the compiler accept the RemoteException handler
               if (false) {
                  throw (RemoteException) null;
               }
               f0 adManager = adClient.i;
               if (adManager != null) {
                  adManager.y();
               }
            } catch (RemoteException e) {
               j60.i("#007 Could not call remote method.", e);
            }
         } else {
            k2.c_2.q("binding");
            throw null;
         }
      } catch (Exception e) {
         Application.crashlyticsHolder.getCrashlytics().a(e);
      }

   }

   @Override
   public final void V() {
      try {
         this.U = true;
         if (this.stateData == null) {
            PrepareActivity prepareActivity = this.activity;
            if (prepareActivity == null) {
               k2.c_2.q("contextPrepare");
               throw null;
            }

            LiveData data = this.stateData = prepareActivity.getTaskInfoChanged();
            prepareActivity = this.activity;
            if (prepareActivity == null) {
               k2.c_2.q("contextPrepare");
               throw null;
            }

            // The activity is the owner here, so this observer is tied to the activity's
            // lifecycle, not the fragment's.
            data.e(prepareActivity, this.stateObserver);
         }

         FragmentGalleryBinding currentBinding = this.binding;
         if (currentBinding != null) {
            c2_2 adClient = currentBinding.adView.s;
            Objects.requireNonNull(adClient);
            try {
               // lets the compiler accept the RemoteException handler
               if (false) {
                  throw (RemoteException) null;
               }
               f0 adManager = adClient.i;
               if (adManager != null) {
                  adManager.x();
               }
            } catch (RemoteException e) {
               j60.i("#007 Could not call remote method.", e);
            }
         } else {
            k2.c_2.q("binding");
            throw null;
         }
      } catch (Exception e) {
         Application.crashlyticsHolder.getCrashlytics().a(e);
      }

   }

   static {
      DEFAULT_INDEX = 0;
   }

   // maps state ordinals to switch cases
   public static final class StateMap {
      public static final int[] stateIndices;

      static {
         // The array has one slot per value of EnumUnboxing.values(3). Only ordinal 0 maps to 1;
         // all other slots stay 0 and fall to the default case.
         int[] indices = new int[EnumUnboxing.values(3).length];
         indices[0] = 1;
         stateIndices = indices;
      }
   }
}
