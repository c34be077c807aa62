/*
 * Reacts to the view model's shareRequest. When the value turns true, it briefly disables the
 * share button, resets the flag and hides the controls. It then sends the photo on the current
 * pager page to a system chooser as an image, using a FileProvider content URI. A false value,
 * including its own reset, does nothing. A failure is reported to Crashlytics, shown in a toast
 * and undone by showing the controls again.
 */
package app.viewmodel.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import app.camera2.PhotoStore;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ShareObserver
        implements Observer
{
    public final PhotoViewFragment fragment;

    public ShareObserver(PhotoViewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o)
    {
        Boolean share = (Boolean) o;
        Context context;
        PrepareActivity activity;
        String photoPath, contextPackageName;
        File file;
        Uri uri;
        Intent shareIntent;
        PhotoStore store;
        PhotoViewFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(share, "share");

        if (share)
        {
            PhotoViewModel viewModel = fragment.viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel.debounceClick(fragment.binding.secondImage);

            // Resetting the flag stops a stored true from starting a second share when LiveData
            // re-delivers it to an observer added after view recreation.
            try { fragment.viewModel.shareRequest.setValue(false); }
            catch (Exception ex) { Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex); }

            try
            {
                fragment.hideControls();
                store = fragment.contextPrepare.getFileManager();
                photoPath = store.getItemPath(fragment.binding.viewPager.getCurrentItem());

                // A null path skips the share without any message and leaves the controls hidden.
                if (photoPath != null)
                {
                    file = new File(photoPath);

                    activity = fragment.contextPrepare;
                    context = fragment.contextPrepare;
                    if (context == null) Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
                    contextPackageName = context.getPackageName();
                    // The authority is the package name plus ".provider", which must match a
                    // FileProvider declared for the app, or getUriForFile throws and the catch
                    // below runs.
                    uri = FileProvider.getUriForFile(activity, contextPackageName + ".provider", file);
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    fragment.contextPrepare.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                }
            }
            catch (Exception ex)
            {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
                Toast.makeText(fragment.getContext(), "Sorry something went wrong", Toast.LENGTH_LONG).show();
                fragment.showControls();
            }
        }
    }
}
