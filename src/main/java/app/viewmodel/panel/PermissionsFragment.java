/*
 * Checks five runtime permissions on every resume and, once all are granted, moves the host
 * PrepareActivity on. onAttach stores the host activity, which onCreateView hands to the view
 * model factory. onCreateView also binds the view model and attaches an ActionResultHandler to its
 * granted LiveData. Exceptions in these callbacks are recorded to Firebase Crashlytics and not
 * rethrown.
 */
package app.viewmodel.panel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import app.databinding.ButtonBinding;
import app.tasks.ActionResultHandler;

public final class PermissionsFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0x0;
    public ButtonBinding binding;
    public PermissionsViewModel viewModel;
    /**
     * Host activity, set in onAttach; the view model factory and every permission check depend on
     * it, so it must be set before onCreateView runs.
     */
    public PrepareActivity context;

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        try{
            // The binding and view model are created on the first view creation only; later calls
            // reuse the same binding and return its existing root view.
            if (binding == null) {
                // Inflated without a parent and without attaching, because the fragment manager
                // adds the returned root to the container.
                binding = DataBindingUtil.inflate(
                        inflater,
                        R.layout.fragment_permissions, null, false
                );
                final Activity activity = getActivity();
                if (activity == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                final Application application = activity.getApplication();
                final PermissionsViewModelFactory factory = new PermissionsViewModelFactory(
                        application,
                        context
                );
                // The provider is scoped to this fragment, so the factory builds a new instance
                // only when the fragment's store has none.
                viewModel = new ViewModelProvider(
                        this,
                        factory
                ).get(PermissionsViewModel.class);
                // Setting the lifecycle owner lets the layout's LiveData bindings update while the
                // fragment is active.
                binding.setLifecycleOwner(this);
                binding.setViewModel(viewModel);
            }
            // A new observer is registered on every view creation against the view lifecycle, so
            // each observer is dropped when its view is destroyed.
            viewModel.granted.observe(
                    getViewLifecycleOwner(),
                    new ActionResultHandler(
                            this,
                            3
                    )
            );
        }catch (Exception e){
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        try {
            // flag the base class's resume callback as done
            super.onResume();
            checkPermissions();
        } catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }

    public final void checkPermissions() {
        try {
            // The && chain stops at the first permission that is not granted, and if any
            // permission is missing the method does nothing.
            if (ContextCompat.checkSelfPermission(
                    this.context,
                    Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this.context,
                    Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this.context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
                // all permissions granted: open the first page unless it already exists
                boolean firstPageShown;
                try {
                    // Reading the activity's field is wrapped separately, so a failure there is
                    // recorded and treated as the page not being shown.
                    firstPageShown = this.context.firstPageFrg != null;
                } catch (Exception e) {
                    com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
                    firstPageShown = false;
                }
                // When the first page already exists, the activity's back handling runs instead of
                // showing the page again.
                if (!firstPageShown) {
                    this.context.showFragment("firstPageFrg");
                } else {
                    this.context.onBackPressed();
                }
            }
        } catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }

    @Override
    public final void onAttach(
            final Context context
    ) {
        try {
            super.onAttach(context);
            // The cast requires the host to be a PrepareActivity; any other host throws, the error
            // is recorded, and context stays unset.
            this.context = (PrepareActivity) context;
        } catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }

    }
}
