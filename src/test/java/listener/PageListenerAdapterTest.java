/*
 * Checks that the adapter turns page-selector listener events into PageController calls, recording
 * each call as a string in the order it arrives.
 */
package listener;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import controller.PageController;

public class PageListenerAdapterTest {
    @Test
    public void passesSelectionsAndResetsToTheController() {
        List<String> calls = new ArrayList<>();
        PageSelector.PageListener listener = new PageListenerAdapter(new PageController() {
            @Override
            public void onSelected(int index) {
                calls.add("selected " + index);
            }

            @Override
            public void reset(Object state) {
                calls.add("reset " + state);
            }
        });

        listener.onSelected(3);
        // onReset takes no argument, so the controller is expected to get reset(null), which
        // string concatenation records as "reset null".
        listener.onReset();
        assertEquals(List.of("selected 3", "reset null"), calls);
    }
}
