/*
 * Checks that ToolbarActionMode passes title settings to its ActionBarContextView and menu events
 * to its callback, and that calling finish twice destroys the mode only once.
 */
package ui.actionmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import com.evtania.thermalcam.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolbarActionModeTest {
    @Test
    public void forwardsToItsCallbackAndFinishesOnce() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
        ActionBarContextView view = new ActionBarContextView(context);
        List<String> calls = new ArrayList<>();
        ToolbarActionMode mode = new ToolbarActionMode(context, view, new BaseActionMode.Callback() {
            @Override
            public boolean onPrepareActionMode(BaseActionMode m, Menu menu) {
                // Records whether the menu passed in is the mode's own menu.
                calls.add("prepare " + (menu == m.getMenu()));
                return true;
            }

            @Override
            public boolean onActionItemClicked(BaseActionMode m, MenuItem item) {
                calls.add("click " + item.getTitle());
                return true;
            }

            @Override
            public void onDestroyActionMode(BaseActionMode m) {
                calls.add("destroy");
            }
        });

        mode.setTitle("Title");
        mode.setTitleOptional(true);
        // The title set on the mode is read back from the view.
        assertEquals("Title", view.getTitle());
        assertTrue(mode.isTitleOptional());

        // The expected calls hold a single prepare entry, made with the mode's own menu, ahead of
        // the click.
        mode.invalidate();
        MenuItem share = mode.getMenu().add("Share");
        // Performing the item action reaches onActionItemClicked through the mode, and the true
        // result comes back here.
        assertTrue(((MenuBuilder) mode.getMenu()).performItemAction(share, 0));
        mode.finish();
        // The second finish must not call onDestroyActionMode again; the expected list holds only
        // one destroy.
        mode.finish();
        assertEquals(List.of("prepare true", "click Share", "destroy"), calls);
    }
}
