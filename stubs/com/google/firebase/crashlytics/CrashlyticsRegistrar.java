// Stand-in for Firebase Crashlytics' CrashlyticsRegistrar (firebase-crashlytics, not served): lets
// the served firebase-common make the FirebaseCrashlytics stand-in for FirebaseApp.get.
package com.google.firebase.crashlytics;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/**
 * Named in the manifest's ComponentDiscoveryService meta-data; FirebaseApp makes one
 * FirebaseCrashlytics per app from the component it registers.
 */
public class CrashlyticsRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseCrashlytics.class).factory(container -> new FirebaseCrashlytics()).build());
    }
}
