package prepare;

import com.evtania.thermalcam.PrepareActivity;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Result of removing the activity's location updates: marks the activity as no longer updating
 * once the removal succeeded.
 */
public final class RemoveLocationCallback implements ResultCallback<Status> {
    public final PrepareActivity activity;

    public RemoveLocationCallback(PrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Status status) {
        if (status.isSuccess()) {
            activity.setLocationUpdating(false);
        }
    }
}
