/*
 * Supplies the Firebase Installations component by passing the container to
 * FirebaseInstallationsRegistrar, and offers a helper that joins five strings.
 */
package support;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class InstallationsComponentFactory implements ComponentFactory {
    public static final InstallationsComponentFactory SINGLETON_A = new InstallationsComponentFactory();
    public static final InstallationsComponentFactory SINGLETON_B = new InstallationsComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return FirebaseInstallationsRegistrar.createFirebaseInstallations(container);
    }

    public static StringBuilder concatFive(String str, String str2, String str3, String str4, String str5) {
        // Returns the builder rather than a String so callers can keep appending; a null argument
        // is appended as the text null.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        stringBuilder.append(str4);
        stringBuilder.append(str5);
        return stringBuilder;
    }
}
