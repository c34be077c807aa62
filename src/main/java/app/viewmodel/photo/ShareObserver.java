package app.viewmodel.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.s_2;

import app.camera2.PhotoStore;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

import java.io.File;

import k2.Intrinsics;

/**
 * Observes shareRequest; a true value sends the photo at the pager's current position to the
 * system share chooser.
 */
public final class ShareObserver
        implements s_2
{
    public final PhotoViewFragment fragment;

    public ShareObserver(PhotoViewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object o)
    {
        Boolean it = (Boolean) o;
        StringBuilder stringBuilder;
        Context context;
        PrepareActivity activity;
        String photoPath, contextPackageName;
        File file;
        Uri uri;
        Intent shareIntent;
        PhotoStore store;
        PhotoViewFragment fragment = this.fragment;

        Intrinsics.g(fragment, "this$0");
        Intrinsics.f(it, "share");

        if (it)
        {
            PhotoViewModel viewModel = fragment.viewModel;
            if (viewModel == null) Intrinsics.q("viewModel");
            // Disables the share button for a short time so quick repeated taps don't open several
            // choosers.
            viewModel.debounceClick(fragment.binding.photoViewShareBtn);

            // A failure here is only logged; sharing still goes ahead.
            try { fragment.viewModel.shareRequest.j(false); }
            catch (Exception ex) { Application.crashlyticsHolder.getCrashlytics().a(ex); }

            try
            {
                // Controls stay hidden after a successful share; only the catch below shows them
                // again.
                fragment.hideControls();
                store = fragment.contextPrepare.getFileManager();
                photoPath = store.getItemPath(fragment.binding.viewPager.getCurrentItem());

                // No path for the current position: nothing is shared and no message is shown.
                if (photoPath != null)
                {
                    file = new File(photoPath);

                    activity = fragment.contextPrepare;
                    stringBuilder = new StringBuilder();
                    context = fragment.contextPrepare;
                    if (context == null) Intrinsics.q("contextPrepare");
                    contextPackageName = context.getPackageName();
                    // The authority is the package name followed by ".provider". It has to match
                    // the FileProvider authority the app declares, or no uri is produced.
                    uri = FileProvider.a(activity, stringBuilder.append(contextPackageName).append(".provider").toString()).b(file);
                    shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/*");
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    fragment.contextPrepare.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                }
            }
            catch (Exception ex)
            {
                // Any failure is logged, the user sees a toast and the controls come back.
                Application.crashlyticsHolder.getCrashlytics().a(ex);
                Toast.makeText(fragment.u(), "Sorry something went wrong", Toast.LENGTH_LONG).show();
                fragment.showControls();
            }
        }
    }
}
