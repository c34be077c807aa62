/*
 * Turns an inflated root view into the generated binding object for its layout. The static block
 * maps each of nine layout resource ids to a number from 1 to 9. The single-view getDataBinder
 * looks that number up, checks that the view's tag names the expected layout, and constructs the
 * matching binding. Layouts not in the table yield null, and collectDependencies names one further
 * mapper from the androidx base adapters package.
 */
package com.evtania.thermalcam;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.ActivityMainBinding;
import app.databinding.ActivityPrepareBinding;
import app.databinding.CaptureLayoutBinding;
import app.databinding.FragmentFirstPageBinding;
import app.databinding.FragmentGalleryBinding;
import app.databinding.FragmentPhotoViewBinding;
import app.databinding.GalleryCellBinding;
import app.databinding.LayInfoButtonBinding;
import app.databinding.PlaceholderBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id. SparseIntArray.get returns 0 for a missing key, which is why
     * the numbering starts at 1 and why a result of 0 or below means the layout is not handled
     * here.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, holding one mapper instance from the library's base
        // adapters package.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Never returns a binding. An empty array yields null, a known layout whose first view has
        // no tag throws, and every other case also yields null.
        if (views.length == 0) {
            return null;
        }
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (internalId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View v, int layoutId) {
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (internalId <= 0) {
            return null;
        }
        // A known layout inflated without its tag cannot be matched, so this is treated as an
        // error rather than returning null.
        Object tag = v.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must equal the exact string for the layout the id was mapped to. For example,
        // R.layout.capture_layout maps to 2, so the view's tag must be "layout/capture_layout_0";
        // any other tag throws IllegalArgumentException naming what was received.
        switch (internalId) {
            case 1:
                if ("layout/activity_prepare_0".equals(tag)) {
                    return new ActivityPrepareBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for activity_prepare is invalid. Received: " + tag);
            case 2:
                if ("layout/capture_layout_0".equals(tag)) {
                    return new CaptureLayoutBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for capture_layout is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_first_page_0".equals(tag)) {
                    return new FragmentFirstPageBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_first_page is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_gallery_0".equals(tag)) {
                    return new FragmentGalleryBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
            case 5:
                // A view tagged for fragment_main is bound with ActivityMainBinding. Cases 6 and 8
                // likewise pair fragment_permissions with LayInfoButtonBinding and fragment_splash
                // with PlaceholderBinding.
                if ("layout/fragment_main_0".equals(tag)) {
                    return new ActivityMainBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_permissions_0".equals(tag)) {
                    return new LayInfoButtonBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_photo_view_0".equals(tag)) {
                    return new FragmentPhotoViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_photo_view is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_splash_0".equals(tag)) {
                    return new PlaceholderBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            case 9:
                if ("layout/gallery_cell_0".equals(tag)) {
                    return new GalleryCellBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for gallery_cell is invalid. Received: " + tag);
            // Reached only if the table holds a number that has no case here.
            default:
                return null;
        }
    }

    static {
        // These numbers must match the case labels in getDataBinder(); a new layout needs both an entry here
        // and a case there.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prepare, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capture_layout, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_page, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permissions, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_view, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_cell, 9);
    }
}
