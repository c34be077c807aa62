package prepare;

import com.evtania.thermalcam.PrepareActivity;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Result of the activity's location update request: marks the activity as updating once the
 * request succeeded.
 */
public final class LocationUpdateCallback implements ResultCallback<Status> {
    public final PrepareActivity activity;

    public LocationUpdateCallback(PrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Status status) {
        if (status.isSuccess()) {
            activity.setLocationUpdating(true);
        }
    }
}
