package app.camera;

import android.content.ContentValues;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.R;

import java.io.File;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import model.GalleryItem;

/**
 * Holds the fragment with the folder and filename given at construction.
 */
public final class CallbackBinding implements GPUImageView.OnPictureSavedListener {
    public final CameraFragment fragment;
    public final String folderName;
    public final String fileName;
    /** The orientation when the picture was taken. */
    public final int orientation;

    public CallbackBinding(CameraFragment _fragment, String _folderName, String _fileName) {
        fragment = _fragment;
        folderName = _folderName;
        fileName = _fileName;
        orientation = _fragment.orientationDegrees;
    }

    /**
     * Called on the main thread once Pictures/folderName/fileName is written: tags the orientation, inserts
     * the media-store row, puts the picture first in the photo store and shows it with the flash.
     */
    @Override
    public final void onPictureSaved(Uri uri) {

        try {

            File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName), fileName);

            // 90 and 270 are clockwise turns; 0 keeps the picture as drawn. A failed tag is
            // recorded and the picture is still stored.
            try {

                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                        : orientation == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL));
                exif.saveAttributes();

            } catch (Exception e) {

                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }

            GalleryItem item = new GalleryItem();
            item.path = file.toString();
            // Index 0, because showLastThumbnail reads entry 0.
            fragment.prepareActivity.getFileManager().items.add(0, item);

            fragment.showLastThumbnail(true);

            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.TITLE, fragment.getString(R.string.app_name));
            values.put(MediaStore.Images.Media.DESCRIPTION, fragment.getString(R.string.app_name));
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.BUCKET_ID, file.getParent().toLowerCase(Locale.US).hashCode());
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName().toLowerCase(Locale.US));
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

            fragment.insertImageToGallery(file, values);

        } catch (Exception e) {

            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }
}
