/*
 * Inflates the splash layout once per fragment instance and, on that first pass, builds a
 * SplashViewModel through SplashViewModelFactory, passing in the hosting PrepareActivity captured
 * in onAttach. onAttach must run before onCreateView so the factory receives the activity.
 * Creating the view model is what starts the permission check and the splash timer. Failures in
 * either callback are recorded to Crashlytics instead of being thrown.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import app.databinding.PlaceholderBaseBinding;

public final class SplashFragment extends Fragment {
    public PlaceholderBaseBinding binding;
    public PrepareActivity context;
    public SplashViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view recreated for the same fragment reuses the stored binding, so inflation and
            // view-model setup are skipped.
            if (binding == null) {
                // With a null parent and attachToParent false, the framework adds the returned
                // root to the container.
                PlaceholderBaseBinding binding = DataBindingUtil.inflate(
                        inflater, R.layout.fragment_splash, null, false);
                this.binding = binding;
                Activity activity = getActivity();
                if (activity == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                SplashViewModelFactory viewModelFactory = new SplashViewModelFactory(activity.getApplication(), context);
                // The factory is called only when this fragment has no stored SplashViewModel yet.
                viewModel = new ViewModelProvider(this, viewModelFactory).get(SplashViewModel.class);
                binding.setLifecycleOwner(this);
                this.binding.onRebind();
            }
        } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
        return binding.getRoot();
    }

    @Override
    public final void onAttach(Context context) {
        try {
            super.onAttach(context);
            this.context = (PrepareActivity) context;
        } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }
}
