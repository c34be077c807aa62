package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

import java.io.File;

/**
 * Pages over the activity's photo store, one photo a page. A tap on a page shows or hides the photo
 * view's controls.
 */
public final class PhotoPagerAdapter extends PagerAdapter {
    public final PrepareActivity activity;

    public PhotoPagerAdapter(PrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.getFileManager().getItemCount();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            Glide.with(page).load(new File(this.activity.getFileManager().getItemPath(position))).into(page);
            page.setOnClickListener(view -> this.activity.getPhotoViewFrg().toggleControls());
        } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt after a change, so a deleted photo's page is not kept.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
