/*
 * Holds an in-memory list of gallery items and returns the count, the path or a file URI for an
 * index. It extends android.app.Application but is constructed directly with an activity. An empty
 * list yields null; otherwise an out-of-range index throws IndexOutOfBoundsException from
 * ArrayList.
 */
package app.camera2;

import android.app.Application;

import com.evtania.thermalcam.PrepareActivity;

import java.util.ArrayList;

import model.GalleryItem;

public final class PhotoStore extends Application {
    public final PrepareActivity activity;
    public ArrayList<GalleryItem> items;

    public final int getItemCount() {
        return this.items.size();
    }

    public final String getItemPath(int index) {
        if (this.items.isEmpty()) {
            return null;
        }
        return this.items.get(index).path;
    }

    public PhotoStore(PrepareActivity context) {
        super();
        this.activity = context;
        this.items = new ArrayList<>();
    }

    public final String getFileUri(int index) {
        if (this.items.isEmpty()) {
            return null;
        }
        return "file:///" + this.items.get(index).path;
    }
}
