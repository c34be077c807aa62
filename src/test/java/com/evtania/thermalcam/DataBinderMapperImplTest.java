/*
 * Checks the data-binding mapper that turns a layout id plus its root view or views into a
 * generated binding object. The first test starts the real activity through Robolectric and reads
 * the binding each root keeps under the R.id.dataBinding view tag. The other two call
 * getDataBinder directly with hand-made views and tags. They pin down when it returns null and the
 * exact exceptions thrown for a missing or mismatched tag.
 */
package com.evtania.thermalcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityPrepareBinding;
import app.databinding.PlaceholderBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * JUnit creates a new test object for each test method, so each test gets its own mapper.
     */
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void startBindsActivityAndSplashLayoutsToTheirBindingClasses() {
        PrepareActivity activity = Robolectric.buildActivity(PrepareActivity.class).setup().get();

        // android.R.id.content is the frame the activity's content view is added to, so its first
        // child is the root of the inflated activity layout.
        View content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content.getTag(R.id.dataBinding) instanceof ActivityPrepareBinding);
        // fragment_splash's binding class is named differently from the layout.
        View splash = activity.getSupportFragmentManager().findFragmentByTag("splashFrg").getView();
        // The splash root must be the very object the binding reports as its root, so the binding
        // was built on that view.
        ViewDataBinding binding = (ViewDataBinding) splash.getTag(R.id.dataBinding);
        assertTrue(binding instanceof PlaceholderBinding);
        assertSame(splash, binding.getRoot());
    }

    @Test
    public void unknownLayoutAndEmptyViewArrayGiveNull() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The tag has the layout/<name>_0 form the mapper accepts for fragment_splash, so the
        // nulls below come from the layout id and the array form, not from the tag.
        view.setTag("layout/fragment_splash_0");

        // A platform layout unknown to the mapper gives null before any tag is read.
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1));
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.fragment_splash));
        // The multi-root form binds nothing, even for a known layout with the right tag.
        assertNull(mapper.getDataBinder(null, new View[]{view}, R.layout.fragment_splash));
    }

    @Test
    public void knownLayoutRejectsMissingOrWrongTag() {
        View view = new View(RuntimeEnvironment.getApplication());
        // An untagged view fails before any layout-name check, and the single-view and array forms
        // give the same message.
        try {
            mapper.getDataBinder(null, view, R.layout.fragment_splash);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        try {
            mapper.getDataBinder(null, new View[]{view}, R.layout.fragment_splash);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // A tag naming another layout is rejected with an IllegalArgumentException whose message
        // quotes the expected layout name and the received tag.
        view.setTag("layout/fragment_permissions_0");
        try {
            mapper.getDataBinder(null, view, R.layout.fragment_splash);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for fragment_splash is invalid. Received: layout/fragment_permissions_0", e.getMessage());
        }
    }
}
