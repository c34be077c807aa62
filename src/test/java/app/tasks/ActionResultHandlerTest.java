package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.MatrixCursor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import p3.y;

@RunWith(RobolectricTestRunner.class)
public class ActionResultHandlerTest {
    private static Set<String> keys(Set<y.b_2> entries) {
        Set<String> keys = new TreeSet<>();
        for (y.b_2 entry : entries) {
            keys.add(entry.a + "=" + entry.b);
        }
        return keys;
    }

    @Test
    public void metadataLoaderGroupsRowsByEventIdAndAddsToKnownEvents() {
        Map<Long, Set<y.b_2>> table = new HashMap<>();
        Set<y.b_2> known = new HashSet<>();
        known.add(new y.b_2("old", "0"));
        table.put(7L, known);
        MatrixCursor cursor = new MatrixCursor(new String[]{"event_id", "name", "value"});
        cursor.addRow(new Object[]{1L, "a", "x"});
        cursor.addRow(new Object[]{7L, "b", "y"});
        cursor.addRow(new Object[]{1L, "c", "z"});

        assertNull(new ActionResultHandler(table, 0).a(cursor));

        assertEquals(2, table.size());
        assertEquals(new TreeSet<>(Arrays.asList("a=x", "c=z")), keys(table.get(1L)));
        assertEquals(new TreeSet<>(Arrays.asList("b=y", "old=0")), keys(table.get(7L)));
    }
}
