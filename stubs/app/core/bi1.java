// Stand-in for an ads SDK internal with no public name (not served): the provider that creates an ad loader for a format.
package app.core;

import android.content.Context;

public interface bi1 {
    ai1 a(sh1 format, Context context, mh1 adRequest, AdExitAction exitAction);
}
