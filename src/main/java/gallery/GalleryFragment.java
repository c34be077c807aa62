/*
 * Hosts the gallery screen. The first onCreateView inflates the binding, builds a GalleryViewModel
 * through GalleryViewModelFactory with the attached PrepareActivity, and connects a GalleryAdapter
 * whose item clicks store the photo index on the activity, show the photo view fragment and
 * broadcast a local "showAd" intent. onAttach must run before onCreateView, because the factory
 * and the click callback both read the activity field. onResume subscribes once to the activity's
 * task LiveData and onDestroy unsubscribes it. The banner's remote ad manager is paused and
 * resumed with the fragment, and the AdListener reloads ads after a close or a failed load.
 */
package gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import adapters.GalleryAdapter;
import app.databinding.FragmentGalleryBinding;
import enums.EnumUnboxing;
import model.EventMessage;
import observers.LoadingStateObserver;
import app.tasks.PhotoResultHandler;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

import util.function.Function1;

import java.util.Objects;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.core.BannerAdClient;
import app.core.RemoteAdManager;

import app.core.AdsLogger;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gallery list plus a banner ad. The host must be a PrepareActivity, because onAttach casts the context
 * to it.
 */
public final class GalleryFragment extends Fragment {
   public static final int DEFAULT_INDEX;
   /**
    * Null until the first onCreateView; every reader checks it and throws an
    * uninitialized-property exception while it is still null.
    */
   public FragmentGalleryBinding binding;
   public GalleryViewModel viewModel;
   public GalleryAdapter adapter;
   /**
    * Stored by onAttach from the context; the view model factory, the click callback, onResume and
    * GalleryObserver all read it and throw if it was never set.
    */
   public PrepareActivity activity;
   /**
    * The activity's task LiveData, fetched lazily in onResume and cleared in onDestroy; null means
    * no subscription is currently active.
    */
   public LiveData<EventMessage> stateData;
   /**
    * Kept in a field so the exact instance passed to observe in onResume can later be handed to
    * removeObserver in onDestroy.
    */
   public final PhotoResultHandler stateObserver = new PhotoResultHandler(this, 1);
   /**
    * On failure (onAdFailedToLoad), a new request is made 10 s later. onAdClosed requests a fresh ad;
    * onAdLoaded makes the ad view visible if it is hidden.
    */
   public AdListener adCallback = new AdListener() {
      @Override
      public final void onAdFailedToLoad(LoadAdError adError) {
         try {
            // retry loading the ad after a delay
            (new AdTimeoutTimer(GalleryFragment.this)).start();
         } catch (Exception e) {
            // A failure to create or start the timer is recorded to Crashlytics instead of being
            // thrown back into the ad SDK's callback.
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
         }

      }

      @Override
      public final void onAdClosed() {
         try {
            // A null binding throws an uninitialized-property exception, which the catch below
            // only records, so no replacement ad is requested in that case.
            FragmentGalleryBinding binding = GalleryFragment.this.binding;
            if (binding != null) {
               AdView adView = binding.adView;
               AdRequest.Builder requestBuilder = new AdRequest.Builder();
               adView.loadAd(new AdRequest(requestBuilder));
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
         } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
         }

      }

      @Override
      public final void onAdLoaded() {
         try {
            FragmentGalleryBinding binding = GalleryFragment.this.binding;
            if (binding != null) {
               // Visibility is set only when it differs.
               if (binding.adView.getVisibility() != View.VISIBLE) {
                  binding = GalleryFragment.this.binding;
                  if (binding != null) {
                     binding.adView.setVisibility(View.VISIBLE);
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
         } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
         }

      }
   };

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Throws at once if the framework passes a null inflater, before any setup is attempted.
      Intrinsics.checkNotNullParameter(inflater, "inflater");

      try {
         // Setup runs only while binding is null, which is the first call. Later view re-creations
         // return the same inflated root and only register a new closeEvent observer. binding is
         // assigned right after inflation, so if a later step throws, this block is not run again.
         if (this.binding == null) {
            // Inflated with no parent and attachToParent false; the fragment manager attaches the
            // returned root itself.
            FragmentGalleryBinding inflated = DataBindingUtil.inflate(inflater, com.evtania.thermalcam.R.layout.fragment_gallery, null, false);
            Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater)");
            this.binding = inflated;
            // getActivity is null when the fragment is not attached. The thrown exception lands in
            // the outer catch, and the already inflated root is still returned, without a view
            // model.
            Activity hostActivity = this.getActivity();
            if (hostActivity == null) {
               throw new IllegalArgumentException("Required value was null.");
            }

            android.app.Application application = hostActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            // Relies on onAttach having stored the host PrepareActivity; the factory passes it on
            // to the view model constructor.
            PrepareActivity prepareActivity = this.activity;
            if (prepareActivity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
               throw null;
            }

            GalleryViewModelFactory factory = new GalleryViewModelFactory(application, prepareActivity);
            // A ViewModelProvider scoped to this fragment returns the GalleryViewModel it already
            // holds for this owner. The factory, and with it the constructor's item load,
            // therefore runs only when none exists yet.
            this.viewModel = (new ViewModelProvider(this, factory)).get(GalleryViewModel.class);
            FragmentGalleryBinding currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            // Setting the lifecycle owner lets LiveData expressions in the layout update the views
            // while the fragment is active.
            currentBinding.setLifecycleOwner(this);
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            GalleryViewModel currentViewModel = this.viewModel;
            if (currentViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // Gives the layout access to the view model's LiveData fields.
            currentBinding.setViewModel(currentViewModel);
            // opens the photo view for the clicked index
            final class PhotoIndexCallback extends Lambda implements Function1 {
               @Override
               public final Object invoke(Object value) {
                  // The argument arrives boxed as a Number and is unboxed to the int stored as
                  // photoIndex.
                  int index = ((Number) value).intValue();
                  PrepareActivity preActivity = GalleryFragment.this.activity;
                  if (preActivity == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
                     throw null;
                  }

                  // The index is set before showFragment is called, so it is already in place when
                  // the photo view fragment is shown. Failures are recorded, and the broadcast
                  // below is still sent.
                  try {
                     preActivity.photoIndex = index;
                     preActivity.showFragment("photoViewFrg");
                  } catch (Exception e) {
                     Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
                  }

                  preActivity = GalleryFragment.this.activity;
                  if (preActivity == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
                     throw null;
                  }

                  // The "showAd" action reaches only receivers registered with
                  // LocalBroadcastManager inside this process.
                  LocalBroadcastManager.getInstance(preActivity).sendBroadcast(new Intent("showAd"));
                  // Function1 must return an Object, so Unit.INSTANCE stands for "no result".
                  return Unit.INSTANCE;
               }

               public PhotoIndexCallback() {
                  // Declares an arity of one, matching Function1's single argument.
                  super(1);
               }
            }
            PhotoIndexCallback callback = new PhotoIndexCallback();
            // The adapter receives clicks only through this listener, which forwards them to the
            // callback above.
            GalleryAdapter.ItemClickListener clickListener = new GalleryAdapter.ItemClickListener(callback);
            GalleryAdapter galleryAdapter = this.adapter = new GalleryAdapter(clickListener);
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            currentBinding.galleryList.setAdapter(galleryAdapter);
            currentViewModel = this.viewModel;
            if (currentViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // Registered against the view lifecycle owner, so LiveData removes this observer when
            // that view is destroyed.
            currentViewModel.loadingState.observe(this.getViewLifecycleOwner(), new LoadingStateObserver(this, 1));
         }

         GalleryViewModel currentViewModel = this.viewModel;
         if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         // Registered on every call against the current view's lifecycle owner. Each re-created
         // view therefore gets its own close observer, and the old one is dropped together with
         // its view.
         currentViewModel.closeEvent.observe(this.getViewLifecycleOwner(), new GalleryObserver(this, 0));
      } catch (Exception e) {
         Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
      }

      // This step is outside the try, so a null binding here throws to the caller instead of being
      // recorded.
      FragmentGalleryBinding rootBinding = this.binding;
      if (rootBinding != null) {
         View root = rootBinding.getRoot();
         Intrinsics.checkNotNullExpressionValue(root, "binding.root");
         return root;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public final void onAttach(Context context) {
      // A null context throws before super.onAttach runs.
      Intrinsics.checkNotNullParameter(context, "context");

      try {
         super.onAttach(context);
         // The cast throws ClassCastException for any other host. The exception is caught and
         // recorded, leaving activity null so every later reader throws.
         this.activity = (PrepareActivity) context;
      } catch (Exception e) {
         Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
      }

   }

   @Override
   public final void onPause() {
      try {
         super.onPause();
         FragmentGalleryBinding currentBinding = this.binding;
         if (currentBinding != null) {
            // requireNonNull throws NullPointerException when the banner has no ad client; the
            // outer catch records it.
            BannerAdClient adClient = currentBinding.adView.adClient;
            Objects.requireNonNull(adClient);
            try {
               RemoteAdManager adManager = adClient.adManager;
               // A null adManager is skipped, so pausing before any manager exists does nothing.
               if (adManager != null) {
                  adManager.pause();
               }
            } catch (RemoteException e) {
               // A RemoteException from pause is logged through AdsLogger here and never reaches
               // the Crashlytics catch.
               AdsLogger.error("#007 Could not call remote method.", e);
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      } catch (Exception e) {
         Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
      }

   }

   @Override
   public final void onResume() {
      try {
         super.onResume();
         // stateData doubles as a "subscribed" flag. onResume runs on every resume, but observe is
         // called only once until onDestroy resets the field.
         if (this.stateData == null) {
            PrepareActivity prepareActivity = this.activity;
            if (prepareActivity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
               throw null;
            }

            this.stateData = prepareActivity.getTaskInfo();
            prepareActivity = this.activity;
            if (prepareActivity == null) {
               Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
               throw null;
            }

            // The activity is the owner here, so this observer is tied to the activity's
            // lifecycle, not the fragment's; onDestroy removes it.
            this.stateData.observe(prepareActivity, this.stateObserver);
         }

         // Mirrors onPause: it resumes the banner's remote manager, skips a null manager and logs
         // a RemoteException.
         FragmentGalleryBinding currentBinding = this.binding;
         if (currentBinding != null) {
            BannerAdClient adClient = currentBinding.adView.adClient;
            Objects.requireNonNull(adClient);
            try {
               RemoteAdManager adManager = adClient.adManager;
               if (adManager != null) {
                  adManager.resume();
               }
            } catch (RemoteException e) {
               AdsLogger.error("#007 Could not call remote method.", e);
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      } catch (Exception e) {
         Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
      }

   }

   @Override
   public final void onDestroy() {
      try {
         super.onDestroy();
         // Without this removal, the activity-owned subscription would keep calling the handler
         // for a destroyed fragment. Nulling stateData lets a later onResume subscribe afresh.
         if (this.stateData != null) {
            this.stateData.removeObserver(this.stateObserver);
            this.stateData = null;
         }
      } catch (Exception e) {
         Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
      }

   }

   static {
      DEFAULT_INDEX = 0;
   }

   // maps state ordinals to switch cases
   public static final class StateMap {
      /**
       * Indexed by ordinal and sized to the array returned by EnumUnboxing.values(3).
       */
      public static final int[] stateIndices;

      static {
         int[] indices = new int[EnumUnboxing.values(3).length];
         // Only ordinal 0 maps to case 1; every other entry keeps Java's default of 0.
         indices[0] = 1;
         stateIndices = indices;
      }
   }
}
