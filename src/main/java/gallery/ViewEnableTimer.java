/*
 * Countdown that GalleryObserver starts right after disabling the gallery's close layout; it lasts
 * 200 ms.
 */
package gallery;

import android.os.CountDownTimer;
import android.view.View;

// re-enables the view once the timer finishes
public final class ViewEnableTimer extends CountDownTimer {
   public final View view;

   @Override
   public final void onFinish() {
      this.view.setEnabled(true);
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }

   public ViewEnableTimer(View view) {
      // Only the 200 ms total matters, because onTick does nothing.
      super(200L, 1000L);
      this.view = view;
   }
}
