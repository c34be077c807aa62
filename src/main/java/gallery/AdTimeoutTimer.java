package gallery;

import android.os.CountDownTimer;

import databinding.FragmentGalleryBinding;

import t3.h_2;

// requests a new ad once the delay has passed
public final class AdTimeoutTimer extends CountDownTimer {
   public final GalleryFragment fragment;

   @Override
   public final void onFinish() {
      FragmentGalleryBinding binding = this.fragment.binding;
      if (binding != null) {
         h_2 adView = binding.adView;
         t3.e_2.a_2 requestBuilder = new t3.e_2.a_2();
         adView.a(new t3.e_2(requestBuilder));
      } else {
         k2.c_2.q("binding");
         throw null;
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }

   public AdTimeoutTimer(GalleryFragment fragment) {
      // The delay is 10 s. The interval equals the duration and onTick is empty, so only onFinish
      // matters.
      super(10000L, 10000L);
      this.fragment = fragment;
   }
}
