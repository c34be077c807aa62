// Stand-in for firebase-installations' FirebaseInstallationsRegistrar (not served): only the component
// factory support.InstallationsComponentFactory calls, which builds the installations object for the
// container's FirebaseApp.
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    public static FirebaseInstallations createFirebaseInstallations(ComponentContainer container) {
        return new FirebaseInstallations(container.get(FirebaseApp.class));
    }
}
