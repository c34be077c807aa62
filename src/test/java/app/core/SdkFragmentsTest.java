/*
 * Exercises several small classes directly: SeekTable's lookup of the points around a time and of
 * the time at a position, and b22 and c22 through dynamicMethod and B. It also covers context
 * unwrapping, the binder-based creator loader, the callback holder of CallbackOnlyVideoController,
 * an a11 assembled by b11 from providers, and audio focus changes forwarded through a Handler. The
 * last test checks the field layout AdRequestInfoParcel writes into a Parcel. Each test builds its
 * own objects and shares no state with the others.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkFragmentsTest {
    /**
     * Flattens the pair as first time, first position, second time, second position, so one array
     * assertion covers both points.
     */
    private static long[] points(SeekPoints pair) {
        return new long[] {pair.first.timeUs, pair.first.position, pair.second.timeUs, pair.second.position};
    }

    @Test
    public void seekTableGivesThePointsAroundATimeAndTheTimeAtAPosition() {
        SeekTable table = new SeekTable(new long[] {0, 10, 20}, new long[] {100, 200, 300}, 7, 30);
        // 15 falls between times 10 and 20, giving those two points. A time equal to or past the
        // last entry gives the last point twice, and one before the first entry gives the first
        // point twice.
        assertArrayEquals(new long[] {10, 200, 20, 300}, points(table.getSeekPoints(15)));
        assertArrayEquals(new long[] {20, 300, 20, 300}, points(table.getSeekPoints(20)));
        assertArrayEquals(new long[] {20, 300, 20, 300}, points(table.getSeekPoints(25)));
        assertArrayEquals(new long[] {0, 100, 0, 100}, points(table.getSeekPoints(-5)));
        // Position 250 lies between 200 and 300, so the time of the entry at 200, which is 10,
        // comes back.
        assertEquals(10, table.getTimeUs(250));
    }

    @Test
    public void messageBuildsBuildersAndFallsBackToTheDefaultPart() {
        assertEquals(b22.getDefaultInstance(), b22.newBuilder().defaultInstance);
        b22 message = (b22) b22.getDefaultInstance().dynamicMethod(4, null);
        // Until B sets a part, z() returns the shared default c22; afterwards it returns the exact
        // object passed.
        assertSame(c22.getDefaultInstance(), message.z());
        c22 part = new c22();
        b22.B(message, part);
        assertSame(part, message.z());
        assertEquals((byte) 1, message.dynamicMethod(1, null));
        assertTrue(message.dynamicMethod(3, null) instanceof LiteMessageSchema);
        try {
            // A null part is refused with a NullPointerException rather than stored.
            b22.B(message, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void bindersContextsAndCallbacksAreHandedOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // unwrap returns the base of a plain ContextWrapper, and null for an SdkContextWrapper
        // built with no base.
        assertSame(app, SdkContextWrapper.unwrap(new ContextWrapper(app)));
        assertNull(SdkContextWrapper.unwrap(new SdkContextWrapper()));
        assertNull(new OverlayCreatorLoader().getRemoteCreator(null));
        // A null binder yields null, and a non-null Binder comes back wrapped in an
        // OverlayCreatorProxy.
        assertTrue(new OverlayCreatorLoader().getRemoteCreator(new Binder()) instanceof OverlayCreatorProxy);

        CallbackOnlyVideoController controller = new CallbackOnlyVideoController();
        VideoLifecycleCallback callback = new VideoLifecycleCallback() { };
        controller.setVideoLifecycleCallback(callback);
        assertSame(callback, controller.getVideoLifecycleCallback());
        try {
            // c() fails with RemoteException even though a callback has been set.
            controller.c();
            fail();
        } catch (RemoteException expected) {
        }

        a11 built = (a11) new b11(new ContextProvider(app), () -> null, new ConfigProvider("config"), new SettingsProvider("settings"), () -> null,
                () -> null, () -> "v1").get();
        // Of the seven suppliers, only the context, config, settings and version ones are checked;
        // the null-returning ones fill the rest.
        assertArrayEquals(new Object[] {app, "config", "settings", "v1"}, new Object[] {built.context, built.config, built.settings, built.version});

        List<Integer> changes = new ArrayList<>();
        new AudioFocusForwarder(changes::add, new Handler(Looper.getMainLooper())).onAudioFocusChange(-1);
        // Nothing arrives until the main looper runs, so the change is posted to the handler
        // rather than delivered on the calling thread.
        assertTrue(changes.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-1), changes);
    }

    @Test
    public void requestInfoWritesTheIntListAsACountAndValues() {
        Parcel parcel = Parcel.obtain();
        new AdRequestInfoParcel(7, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, false, 0, 0, 0, null, 0,
                null, null, null, null, null, 0, null, 0, false, 0, 0, false, null, null, false, 0, null, null, null, false,
                null, null, null, null, false, List.of(3, 5), null, null, 0, false, false, false, null, null, null, null,
                null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The parcel opens with a fixed header int and then the body length, so end marks where
        // the written object stops.
        assertEquals(0xFFFF4F45, parcel.readInt());
        int end = parcel.readInt() + parcel.dataPosition();
        List<Integer> ids = new ArrayList<>();
        int[] list = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Each field header keeps the field id in its low 16 bits and the size in its high 16;
            // a high half of 0xFFFF means the real size follows in the next int.
            int size = header >>> 16 == 0xFFFF ? parcel.readInt() : header >>> 16;
            int start = parcel.dataPosition();
            ids.add(header & 0xFFFF);
            if ((header & 0xFFFF) == 53) {
                list = new int[] {parcel.readInt(), parcel.readInt(), parcel.readInt()};
            }
            // Jumping to start + size skips each field's body, whatever its type.
            parcel.setDataPosition(start + size);
        }
        // The object runs to the parcel's end, so nothing is written after it.
        assertEquals(parcel.dataSize(), end);
        // Only the first three ids are pinned, 1, 13 and 16, so ids 2 to 12, 14 and 15 are not
        // written.
        assertEquals(List.of(1, 13, 16), ids.subList(0, 3));
        // Field 53 holds the list as its count, 2, followed by the values 3 and 5.
        assertArrayEquals(new int[] {2, 3, 5}, list);
        parcel.recycle();
    }
}
