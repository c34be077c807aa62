/*
 * Shared single instance of a media-scan completion listener that ignores the reported path and
 * Uri.
 */
package app.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
