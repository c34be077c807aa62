/*
 * Tests that ActionResultHandler, applied to a cursor of event_id, name and value rows, files each
 * row as a MetadataEntry under its event id in the map it was given. The map is changed in place
 * and apply returns null, so the test checks the map afterwards.
 */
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

import app.core.EventStoreInternals.MetadataEntry;

@RunWith(RobolectricTestRunner.class)
public class ActionResultHandlerTest {
    /**
     * Flattens entries into sorted key=value strings, so sets compare by content in a fixed order.
     */
    private static Set<String> keys(Set<MetadataEntry> entries) {
        Set<String> keys = new TreeSet<>();
        for (MetadataEntry entry : entries) {
            keys.add(entry.key + "=" + entry.value);
        }
        return keys;
    }

    @Test
    public void metadataLoaderGroupsRowsByEventIdAndAddsToKnownEvents() {
        Map<Long, Set<MetadataEntry>> table = new HashMap<>();
        Set<MetadataEntry> known = new HashSet<>();
        // This entry for event 7 must survive: new rows join the existing set rather than replace
        // it.
        known.add(new MetadataEntry("old", "0"));
        table.put(7L, known);
        MatrixCursor cursor = new MatrixCursor(new String[]{"event_id", "name", "value"});
        cursor.addRow(new Object[]{1L, "a", "x"});
        cursor.addRow(new Object[]{7L, "b", "y"});
        cursor.addRow(new Object[]{1L, "c", "z"});

        assertNull(new ActionResultHandler(table, 0).apply(cursor));

        // Rows for ids 1 and 7 alone give two keys, and both rows of event 1 share one set.
        assertEquals(2, table.size());
        assertEquals(new TreeSet<>(Arrays.asList("a=x", "c=z")), keys(table.get(1L)));
        assertEquals(new TreeSet<>(Arrays.asList("b=y", "old=0")), keys(table.get(7L)));
    }
}
