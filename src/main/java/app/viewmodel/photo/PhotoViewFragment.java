/*
 * Shows the stored photos in a ViewPager, with a title counter such as "3/10" and top and bottom
 * control bars that can be hidden. On first view creation it inflates the binding, builds the view
 * model through PhotoViewModelFactory, sets the pager adapter and registers a page listener. Every
 * view creation then subscribes observers to the view model's share, delete and close requests.
 * Deletion runs in two phases: DeletePageClickListener stores pendingPage and scrolls away, and
 * once the pager is idle the listener deletes that page's file and store entry, then refreshes the
 * adapter and counter. Most methods catch exceptions and report them to Crashlytics instead of
 * rethrowing.
 */
package app.viewmodel.photo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.adapter.PhotoPagerAdapter;
import app.camera2.PhotoStore;
import app.databinding.PhotoViewBaseBinding;
import app.tasks.PhotoResultHandler;


import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import gallery.GalleryObserver;
import enums.EnumUnboxing;

import kotlin.jvm.internal.Intrinsics;

import model.EventMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class PhotoViewFragment
        extends Fragment
{
    /**
     * Page shown when no page is saved, that is when savedPage is below zero.
     */
    public static final int INITIAL_POSITION = 0;

    /**
     * -1 means there is no page to restore, so restorePage falls back to INITIAL_POSITION.
     */
    public int savedPage = -1;
    /**
     * Task-info LiveData from the activity, fetched once in onResume; the null check keeps
     * pageObserver from being registered again on later resumes.
     */
    public LiveData<EventMessage> pageLiveData;

    public PhotoPagerAdapter pagerAdapter;
    /**
     * Set by DeletePageClickListener when a page is marked for deletion, and cleared by the
     * scroll-idle listener before it deletes pendingPage.
     */
    public boolean pendingNavigation;
    /**
     * Index of the page to delete once the pager stops scrolling.
     */
    public int pendingPage;

    public PhotoViewModel viewModel;
    public PrepareActivity contextPrepare;
    public PhotoViewBaseBinding binding;

    /**
     * Attached to pageLiveData in onResume with the activity as lifecycle owner, so it follows the
     * activity rather than this fragment's view.
     */
    public final GalleryObserver pageObserver = new GalleryObserver(this, 1);

    public PhotoViewFragment() {}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        try
        {
            // The binding is kept across view recreation, so the adapter, view model and page
            // listener are set up only once; inflating with a null parent and false leaves the
            // root unattached for the fragment manager to add.
            if (binding == null)
            {
                binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo_view, null, false);
                // contextPrepare is assigned in onAttach, so this depends on attach having run
                // before view creation.
                PrepareActivity prepareActivity = this.contextPrepare;
                Activity activity = getActivity();
                if (activity == null) throw new IllegalArgumentException("Required value was null.");

                Application application = activity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");

                PhotoViewModelFactory factory = new PhotoViewModelFactory(application, prepareActivity);
                // The provider is scoped to this fragment, so the same PhotoViewModel comes back
                // for as long as the fragment's view-model store lives.
                viewModel = new ViewModelProvider(this, factory).get(PhotoViewModel.class);

                binding.setLifecycleOwner(this);
                binding.setViewModel(viewModel);

                pagerAdapter = new PhotoPagerAdapter(this.contextPrepare);

                binding.viewPager.setAdapter(pagerAdapter);

                ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener()
                {
                    @Override
                    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public final void onPageSelected(int position) { updatePageCounter(position); }

                    @Override
                    public final void onPageScrollStateChanged(int state)
                    {
                        // Once scrolling has settled, remove the page that was marked for deletion
                        if (state == ViewPager.SCROLL_STATE_IDLE)
                        {
                            if (PhotoViewFragment.this.pendingNavigation)
                            {
                                PhotoViewFragment.this.pendingNavigation = false;
                                // The page is removed only after the pager has moved off it. After
                                // removal the indices shift: deleting 2 of 5 after scrolling to 3
                                // puts the former page 3 at index 2, so jumping to pendingPage
                                // without animation keeps that photo on screen. When the deleted
                                // page was the last, e.g. 4 of 5 after moving to 3, index 4 is
                                // past the new end and the pager clamps it to 3.
                                PhotoViewFragment.this.deletePage(PhotoViewFragment.this.pendingPage);

                                // Refreshing the adapter first lets the pager work with the
                                // reduced count when the item is set just after.
                                PhotoViewFragment.this.pagerAdapter.notifyDataSetChanged();
                                PhotoViewFragment.this.binding.viewPager.setCurrentItem(PhotoViewFragment.this.pendingPage, false);

                                // Reads the item back rather than reusing pendingPage, because the
                                // pager may have clamped it.
                                PhotoViewFragment.this.updatePageCounter(PhotoViewFragment.this.binding.viewPager.getCurrentItem());
                                PhotoViewFragment.this.contextPrepare.postTask(1, null);
                            }
                        }
                    }
                };

                binding.viewPager.addOnPageChangeListener(listener);
            }

            PhotoViewModel viewModel = this.viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            // These observers are added on every view creation with the view's lifecycle owner, so
            // they are removed when that view is destroyed.
            viewModel.shareRequest.observe(getViewLifecycleOwner(), new ShareObserver(this));

            viewModel = this.viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel.deleteRequest.observe(getViewLifecycleOwner(), new PhotoResultHandler(this, 2));

            viewModel = this.viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel.closeRequest.observe(getViewLifecycleOwner(), new CloseObserver(this));
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }

        return binding.getRoot();
    }

    @Override
    public final void onResume()
    {
        try
        {
            super.onResume();

            if (pageLiveData == null)
            {
                PrepareActivity prepareActivity = this.contextPrepare;
                pageLiveData = prepareActivity.getTaskInfo();
                pageLiveData.observe(prepareActivity, pageObserver);
            }

            // Each resume shows the controls again and moves to savedPage, or to the first page.
            showControls();
            restorePage();
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }
    }

    public final void deletePage(int pagePosition)
    {
        try
        {
            // The path is looked up before anything is removed; a null path leaves both the disk
            // and the store unchanged.
            String pageFilePath = contextPrepare.getFileManager().getItemPath(pagePosition);
            if (pageFilePath == null) return;

            File pageFile = new File(pageFilePath);
            // The store entry is removed whatever boolean File.delete returns.
            pageFile.delete();
            PhotoStore photoStore = contextPrepare.getFileManager();

            // A separate try means a failed list removal is reported on its own, after the file is
            // already gone.
            try { photoStore.items.remove(pagePosition); }
            catch (Exception e)
            {
                com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }
    }

    @Override
    public final void onAttach(Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");

        try
        {
            super.onAttach(context);
            // The host must be a PrepareActivity; otherwise the ClassCastException is caught and
            // contextPrepare stays null.
            contextPrepare = (PrepareActivity) context;
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }
    }

    /**
     * Hides both bars so the photo fills the screen; toggleControls and the share flow both call
     * it.
     */
    public final void hideControls()
    {
        try
        {
            binding.topLayout.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.GONE);
            // Opaque black behind the photo while the controls are hidden.
            binding.viewPager.setBackgroundColor(Color.BLACK);
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }
    }

    public final void showControls()
    {
        try
        {
            binding.topLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            // Opaque white, the background while the controls are shown.
            binding.viewPager.setBackgroundColor(Color.WHITE);
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }
    }

    public final void restorePage()
    {
        try
        {
            // A negative savedPage means no page was saved.
            if (savedPage < 0)
            {
                updatePageCounter(INITIAL_POSITION);
                binding.viewPager.setCurrentItem(INITIAL_POSITION);
            }
            else
            {
                updatePageCounter(savedPage);
                binding.viewPager.setCurrentItem(savedPage);
            }
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }
    }

    public final void toggleControls()
    {
        try
        {
            // The top bar's visibility serves as the toggle state.
            if (binding.topLayout.getVisibility() == View.VISIBLE) hideControls();
            else showControls();
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }
    }

    public final void updatePageCounter(int position)
    {
        try
        {
            // Shows a 1-based position over the store's item count, e.g. position 0 of 5 gives
            // "1/5"; Locale.US keeps the digits ASCII.
            binding.titleText.setText(String.format(Locale.US, "%d/%d", position + 1,
                    contextPrepare.getFileManager().getItemCount()));
        }
        catch (Exception e)
        { com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e); }
    }

    /**
     * Lookup table sized to the length of the array EnumUnboxing.values(3) returns, with entry 0
     * set to 1 and every other entry left at 0.
     */
    public static final class PageStates
    {
        public static final int[] states;

        static
        {
            int[] stateArray = new int[EnumUnboxing.values(3).length];
            stateArray[0] = 1;
            states = stateArray;
        }
    }
}
