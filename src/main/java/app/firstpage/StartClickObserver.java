package app.firstpage;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

import app.databinding.FragmentFirstPageBinding;
import broadcast.BroadcastSender;
import checks.NullChecks;

/**
 * Acts only when the posted value is true; false leaves the page as it is.
 */
public final class StartClickObserver implements Observer {
    public final FirstPageFragment fragment;

    @Override
    public final void onChanged(Object object) {
        FirstPageFragment fragment = this.fragment;
        Boolean startClicked = (Boolean) object;
        int initialIndex = FirstPageFragment.INITIAL_INDEX;
        NullChecks.checkParameter(fragment, "this$0");
        NullChecks.checkExpression(startClicked, "startClicked");
        if (startClicked) {
            FirstPageViewModel firstPageViewModel = fragment.viewModel;
            if (firstPageViewModel == null) {
                NullChecks.throwUninitialized("viewModel");
                throw null;
            }
            try {
                // A failure here is recorded rather than thrown, so the button lock and navigation
                // below still run.
                firstPageViewModel.startClicked.j(Boolean.FALSE);
            }
            catch (Exception exception) {
                Application.crashlyticsHolder.getInstance().recordException(exception);
            }
            if (fragment.viewModel == null) {
                NullChecks.throwUninitialized("viewModel");
                throw null;
            }
            FragmentFirstPageBinding binding = fragment.binding;
            if (binding == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            View okButton = binding.firstPageOkBtn;
            NullChecks.checkExpression(okButton, "binding.firstPageOkBtn");
            // Failures with the button are recorded, not thrown, so the broadcast and fragment
            // switch still happen.
            try {
                // Blocks repeated taps until the timer re-enables the button.
                okButton.setEnabled(false);
                new ButtonDisableTimer(okButton).start();
            }
            catch (Exception exception) {
                Application.crashlyticsHolder.getInstance().recordException(exception);
            }
            // Both steps below need the host set in onAttach and throw if it was never set.
            PrepareActivity context = fragment.context;
            if (context == null) {
                NullChecks.throwUninitialized("context");
                throw null;
            }
            BroadcastSender.getInstance(context).sendBroadcast(new Intent("showAd"));
            PrepareActivity activity = fragment.context;
            if (activity == null) {
                NullChecks.throwUninitialized("context");
                throw null;
            }
            activity.showFragment("mainFrg");
        }
    }

    public StartClickObserver(FirstPageFragment fragment) {
        this.fragment = fragment;
    }
}
