/*
 * A ContextWrapper with no base context, plus a static helper that picks the context to use.
 * unwrap returns this wrapper's base context. For any other context it prefers the application
 * context and falls back to the context itself.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

public final class SdkContextWrapper extends ContextWrapper {
    protected SdkContextWrapper() {
        // The base context starts as null, and nothing in this class sets it.
        super(null);
    }

    // Unwraps this wrapper to its base context; any other context yields its application context when there is one.
    public static Context unwrap(Context context) {
        if (!(context instanceof SdkContextWrapper)) {
            Context applicationContext = context.getApplicationContext();
            // Some contexts return null from getApplicationContext, so the original context is
            // kept in that case.
            return applicationContext == null ? context : applicationContext;
        }
        return ((SdkContextWrapper) context).getBaseContext();
    }

    @Override
    public final Context getApplicationContext() {
        // throw null throws a NullPointerException, and so do the four overrides below.
        throw null;
    }

    @Override
    public final synchronized ApplicationInfo getApplicationInfo() {
        throw null;
    }

    @Override
    public final synchronized String getPackageName() {
        throw null;
    }

    @Override
    public final synchronized String getPackageResourcePath() {
        throw null;
    }

    @Override
    public final synchronized void startActivity(Intent intent) {
        throw null;
    }
}
