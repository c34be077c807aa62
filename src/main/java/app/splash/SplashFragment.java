package app.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.m;
import androidx.lifecycle.z_2;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import databinding.FragmentSplashBinding;

public final class SplashFragment extends m {
    public FragmentSplashBinding binding;
    public PrepareActivity context;
    public SplashViewModel viewModel;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflation and view-model setup run only the first time; later calls reuse the stored
            // binding and return its view.
            if (binding == null) {
                FragmentSplashBinding binding = (FragmentSplashBinding) ViewDataBinding.g(
                        inflater, R.layout.fragment_splash);
                this.binding = binding;
                // The factory needs the host's Application. With no activity, this throw is caught
                // and reported, so the view model stays unset.
                Activity activity = r();
                if (activity == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                SplashViewModelFactory viewModelFactory = new SplashViewModelFactory(activity.getApplication(), context);
                viewModel = new z_2(this, viewModelFactory).a(SplashViewModel.class);
                binding.o(this);
                FragmentSplashBinding binding2 = this.binding;
                binding2.onRebind();
            }
        } catch (Exception e) {
            Application.Companion.getErrorReporter().report(e);
        }
        View view = binding.e;
        return view;
    }

    @Override
    public final void M(Context context) {
        try {
            super.M(context);
            // Any host other than PrepareActivity fails this cast; the error is reported and the
            // field keeps its old value.
            this.context = (PrepareActivity) context;
        } catch (Exception e) {
            Application.Companion.getErrorReporter().report(e);
        }
    }
}
