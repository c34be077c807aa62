/*
 * Builds the first-page screen. onAttach stores the host activity, and onCreateView later needs it
 * to build the view model through FirstPageViewModelFactory. onCreateView inflates and wires the
 * data binding only while binding is null, so later calls reuse the same root view. It observes
 * the view model's firstPageReady and startClicked live data with the view lifecycle owner, and
 * StartClickObserver handles start taps. Exceptions thrown during setup or attach are recorded to
 * Firebase Crashlytics and do not propagate.
 */
package app.firstpage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import app.databinding.FragmentFirstPageBinding;
import app.tasks.ActionResultHandler;
import kotlin.jvm.internal.Intrinsics;

public final class FirstPageFragment extends Fragment {
    public static final int INITIAL_INDEX;
    public FragmentFirstPageBinding binding;
    /**
     * Host activity, assigned in onAttach and read here and by StartClickObserver. It stays unset
     * if the host could not be cast to PrepareActivity.
     */
    public PrepareActivity context;
    public FirstPageViewModel viewModel;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        try {
            // Only the first call builds the binding and view model. Every later call skips
            // straight to returning the existing root.
            if (this.binding == null) {
                FragmentFirstPageBinding inflated = DataBindingUtil.inflate(layoutInflater,
                        R.layout.fragment_first_page, null, false);
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater)");
                this.binding = inflated;
                Activity activity = this.getActivity();
                if (activity == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                Application application = activity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                // Requires onAttach to have succeeded. If it did not, the throw below is caught
                // and recorded, leaving binding set but viewModel unset.
                PrepareActivity prepareActivity = this.context;
                if (prepareActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                FirstPageViewModelFactory factory = new FirstPageViewModelFactory(application, prepareActivity);
                // A provider scoped to this fragment returns the stored instance when one exists,
                // so the factory is only called the first time.
                this.viewModel = new ViewModelProvider(this, factory).get(FirstPageViewModel.class);
                ViewDataBinding dataBinding = this.binding;
                if (dataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                dataBinding.setLifecycleOwner(this);
                FragmentFirstPageBinding firstPageBinding = this.binding;
                if (firstPageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FirstPageViewModel model = this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                firstPageBinding.setViewModel(model);
                FirstPageViewModel readyModel = this.viewModel;
                if (readyModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Observing with the view lifecycle owner removes these observers when the
                // fragment's view is destroyed.
                readyModel.firstPageReady.observe(this.getViewLifecycleOwner(), new ActionResultHandler(this, 2));
                FirstPageViewModel clickModel = this.viewModel;
                if (clickModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                clickModel.startClicked.observe(this.getViewLifecycleOwner(), new StartClickObserver(this));
            }
        }
        catch (Exception exception) {
            // A failure here leaves setup partly done. The method still goes on to return whatever
            // binding exists.
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(exception);
        }
        // If inflation itself failed, binding is still null and this throw escapes the catch
        // above.
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            super.onAttach(context);
            // A host that is not a PrepareActivity causes a ClassCastException, which is only
            // recorded.
            this.context = (PrepareActivity) context;
        }
        catch (Exception exception) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(exception);
        }
    }
}
