/*
 * Checks that InstallationsComponentFactory.SINGLETON_A, registered as the factory of a
 * FirebaseInstallations component, builds an instance tied to the container's FirebaseApp. Also
 * checks that concatFive returns a StringBuilder that can still be appended to.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.installations.FirebaseInstallations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallationsComponentFactoryTest {
    @Test
    public void buildsTheInstallationsComponentForTheContainersApp() {
        FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
                new FirebaseOptions.Builder().setApplicationId("1:1:android:1").build(), "installations");
        // Runnable::run makes the runtime do its work on the calling thread, and FirebaseApp is
        // registered as a component so that the required dependency resolves.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(app, FirebaseApp.class))
                .addComponent(Component.builder(FirebaseInstallations.class)
                        .add(Dependency.required(FirebaseApp.class))
                        .factory(InstallationsComponentFactory.SINGLETON_A).build())
                .build();
        assertSame(app, runtime.get(FirebaseInstallations.class).app);
    }

    @Test
    public void concatFiveKeepsTheBuilderOpenAndWritesNullAsText() {
        // The null second argument appears as the text null, and appending after the call shows
        // that the builder itself is returned.
        assertEquals("anullcde!", InstallationsComponentFactory.concatFive("a", null, "c", "d", "e").append('!').toString());
    }
}
