// Stand-in for a Crashlytics analytics internal with no public name (not served): a receiver of an event's parameters.
package e7;

import android.os.Bundle;

public interface a_2 {
    void a(Bundle bundle);
}
