package app.splash;

import android.os.CountDownTimer;

// Opens the first page once the two-second splash delay has elapsed.
public final class FirstPageTimer extends CountDownTimer {
    public final SplashViewModel viewModel;

    public FirstPageTimer(SplashViewModel viewModel) {
        // The tick interval equals the total duration, so all the work happens in onFinish and
        // onTick stays empty.
        super(2000L, 2000L);
        this.viewModel = viewModel;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.viewModel.context.showFragment("firstPageFrg");
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
