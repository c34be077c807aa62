/*
 * Reacts to the first page's start tap, delivered through the view model's startClicked live data.
 * On a true value it first resets the flag to false. It then disables the OK button for 200 ms
 * using ButtonDisableTimer, broadcasts a local showAd intent, and asks the host activity to show
 * the fragment named mainFrg. A false value does nothing, so the reset written back does not loop.
 */
package app.firstpage;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

import app.databinding.FragmentFirstPageBinding;
import kotlin.jvm.internal.Intrinsics;

public final class StartClickObserver implements Observer {
    /**
     * The fragment whose view model, binding and host activity are read on each change.
     */
    public final FirstPageFragment fragment;

    @Override
    public final void onChanged(Object object) {
        FirstPageFragment fragment = this.fragment;
        Boolean startClicked = (Boolean) object;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null value fails this check and throws, so startClicked must only ever hold true or
        // false.
        Intrinsics.checkNotNullExpressionValue(startClicked, "startClicked");
        if (startClicked) {
            FirstPageViewModel firstPageViewModel = fragment.viewModel;
            if (firstPageViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            try {
                // Resetting first stops a later re-observation, which gets the last value
                // replayed, from repeating the navigation.
                firstPageViewModel.startClicked.setValue(Boolean.FALSE);
            }
            catch (Exception exception) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(exception);
            }
            if (fragment.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            FragmentFirstPageBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View okButton = binding.firstPageOkBtn;
            Intrinsics.checkNotNullExpressionValue(okButton, "binding.firstPageOkBtn");
            try {
                // Blocks repeated taps until the timer re-enables the button.
                okButton.setEnabled(false);
                new ButtonDisableTimer(okButton).start();
            }
            catch (Exception exception) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(exception);
            }
            PrepareActivity context = fragment.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Sent before the fragment switch. LocalBroadcastManager delivers it only within this
            // app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("showAd"));
            PrepareActivity activity = fragment.context;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            activity.showFragment("mainFrg");
        }
    }

    public StartClickObserver(FirstPageFragment fragment) {
        this.fragment = fragment;
    }
}
