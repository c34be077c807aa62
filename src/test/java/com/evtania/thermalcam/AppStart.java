package com.evtania.thermalcam;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

/**
 * README's start command (mvn -q test -Dtest=AppStart), not part of the test run: starts the app
 * from its Application and PrepareActivity on the Robolectric host, with the five permissions granted,
 * a camera 0 and the weather stand-in, walks splash, first page and camera screen (with a position fix), and prints what
 * each shows. No picture is saved: Robolectric's native graphics fail to load the system fonts of
 * this SDK here.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void walk() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);

        try (WeatherStub ignored = WeatherStub.start()) {
            PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
            show(activity, "splash");
            ShadowLooper.idleMainLooper(2000, MILLISECONDS);
            show(activity, "first page");
            activity.findViewById(R.id.firstPageOkBtn).performClick();
            ShadowLooper.idleMainLooper(1500, MILLISECONDS);
            // a position fix, as the location client would give it; the weather answer follows
            Location fix = new Location("gps");
            fix.setLatitude(51.5);
            fix.setLongitude(-0.12);
            activity.onLocationChanged(fix);
            TextView distance = activity.findViewById(R.id.mainRangePanelTxt);
            for (int i = 0; i < 200 && "N/A".contentEquals(distance.getText()); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(25, MILLISECONDS);
            }
            ShadowLooper.idleMainLooper(1000, MILLISECONDS);
            show(activity, "camera screen");
        }
    }

    private static void show(PrepareActivity activity, String screen) {
        View root = activity.findViewById(android.R.id.content);
        System.out.println("== " + screen);
        print(root);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + name(view) + ": " + ((TextView) view).getText()
                    + (view.isEnabled() ? "" : " (disabled)"));
        } else if (!(view instanceof ViewGroup) && view.getId() != View.NO_ID) {
            System.out.println("   " + name(view) + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }
}
