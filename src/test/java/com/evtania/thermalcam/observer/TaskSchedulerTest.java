/*
 * Checks that tasks posted to the activity's scheduler are handled in posting order and that
 * outcomes are published through getTaskInfo. With the stub weather server running, a code-2 task
 * carrying a LatLng is answered with a code-3 message holding parsed WeatherInfo. A code-2 task
 * carrying anything else publishes nothing, and each code-1 task publishes code 1 with null data.
 */
package com.evtania.thermalcam.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.PrepareActivityTest;
import com.evtania.thermalcam.WeatherStub;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.WeatherInfo;
import model.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

    @Test
    public void drainsPostedTasksInOrderAndAnswersPositionsWithWeather() throws Exception {
        try (WeatherStub ignored = WeatherStub.start()) {
            PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();
            List<EventMessage> published = new ArrayList<>();
            activity.getTaskInfo().observeForever(published::add);

            activity.postTask(1, null);
            activity.postTask(2, "not a position");
            activity.postTask(2, new LatLng(10, 20));
            activity.postTask(1, null);
            // Four tasks are posted but three messages are expected, since the string payload is
            // dropped. waitFor gives the worker thread and the weather request real time to
            // finish.
            PrepareActivityTest.waitFor(() -> published.size() == 3);
            assertEquals(1, published.get(0).code);
            assertNull(published.get(0).data);
            assertEquals(3, published.get(1).code);
            WeatherInfo weather = (WeatherInfo) published.get(1).data;
            // These values must match what the stub server answers for that position.
            assertEquals(Integer.valueOf(4495), weather.visibility);
            assertEquals("Haze", weather.description);
            assertEquals(24.0, weather.temperature, 0.001);
            assertEquals(1, published.get(2).code);
        }
    }
}
