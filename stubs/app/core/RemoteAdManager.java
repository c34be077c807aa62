// Stand-in for an ads SDK internal with no public name (play-services-ads, not served): the remote
// ad manager behind a banner's ad client.
package app.core;

import android.os.RemoteException;

/**
 * Remote calls of the ad manager: resume and pause the banner.
 */
public interface RemoteAdManager {
    void resume() throws RemoteException;

    void pause() throws RemoteException;
}
