/*
 * One-shot countdown started when a banner ad fails to load; when it finishes, it loads a fresh ad
 * request into the gallery fragment's banner view.
 */
package gallery;

import android.os.CountDownTimer;

import app.databinding.FragmentGalleryBinding;

import com.google.android.gms.ads.AdRequest;

import kotlin.jvm.internal.Intrinsics;

// requests a new ad once the delay has passed
public final class AdTimeoutTimer extends CountDownTimer {
   public final GalleryFragment fragment;

   @Override
   public final void onFinish() {
      FragmentGalleryBinding binding = this.fragment.binding;
      if (binding != null) {
         binding.adView.loadAd(new AdRequest.Builder().build());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }

   public AdTimeoutTimer(GalleryFragment fragment) {
      // Total duration and tick interval are both 10000 ms, which gives the ten-second wait before
      // onFinish.
      super(10000L, 10000L);
      this.fragment = fragment;
   }
}
