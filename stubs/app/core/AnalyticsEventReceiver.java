// Stand-in for a Crashlytics analytics internal with no public name (not served): a receiver of an event's parameters.
package app.core;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(Bundle bundle);
}
