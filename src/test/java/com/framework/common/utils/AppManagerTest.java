/*
 * Checks that the shared AppManager follows activities as Robolectric drives their lifecycles. The
 * showing activity is the one that resumed last, finishing by class finishes only instances of
 * that class, and finishAll leaves none showing. ListScreen and DetailScreen are empty so that
 * only their classes differ.
 */
package com.framework.common.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.framework.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AppManagerTest {

    public static class ListScreen extends Activity {
    }

    public static class DetailScreen extends Activity {
    }

    @Test
    public void tracksTheActivitiesTheApplicationRuns() {
        AppManager manager = AppManager.getInstance();
        // The manager is a singleton that outlives a single test, so clearing it first keeps
        // screens left by other tests out of the showing-activity checks.
        manager.finishAll();
        ActivityController<ListScreen> list = Robolectric.buildActivity(ListScreen.class).setup();
        ActivityController<DetailScreen> detail = Robolectric.buildActivity(DetailScreen.class).setup();
        assertSame(detail.get(), manager.getShowingActivity());

        // Going back from the detail shows the list again.
        detail.pause();
        // The detail is paused but not destroyed, so the list counts as showing only because it
        // resumed last.
        list.resume();
        assertSame(list.get(), manager.getShowingActivity());
        detail.stop().destroy();
        assertSame(list.get(), manager.getShowingActivity());

        ActivityController<DetailScreen> detail2 = Robolectric.buildActivity(DetailScreen.class).setup();
        manager.finish(DetailScreen.class);
        assertTrue(detail2.get().isFinishing());
        assertSame(list.get(), manager.getShowingActivity());

        manager.finishAll();
        assertTrue(list.get().isFinishing());
        assertNull(manager.getShowingActivity());
    }
}
