// Stand-in for firebase-installations' FirebaseInstallations (not served): the installations object of
// one FirebaseApp; it keeps the app and makes no network calls.
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;

public class FirebaseInstallations {
    public final FirebaseApp app;

    public FirebaseInstallations(FirebaseApp app) {
        this.app = app;
    }
}
