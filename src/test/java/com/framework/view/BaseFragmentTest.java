/*
 * Checks BaseFragment's lazy loading. A page loads only once it becomes visible to the user, only
 * the first time, and loads again on a resume only after setCanReloadData(true). TablesFragment
 * counts delayLoadData calls and routes reloadDate into delayLoadData, so a reload shows up in the
 * same count.
 */
package com.framework.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.framework.R;
import com.framework.TestApplication;
import com.framework.presenter.BasePresentRx;
import com.framework.presenter.IBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BaseFragmentTest {

    public static class TablesFragment extends BaseFragment<BasePresentRx<IBaseView>, IBaseView> implements IBaseView {
        int loads;

        @Override
        protected int getLayoutID() {
            return R.layout.framework_activity_fragment;
        }

        @Override
        protected void delayLoadData() {
            super.delayLoadData();
            loads++;
            setRefreshData(true);
        }

        @Override
        protected void reloadDate() {
            super.reloadDate();
            delayLoadData();
        }
    }

    @Test
    public void loadsWhenShownAndAgainOnlyWhenAskedTo() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        TablesFragment fragment = new TablesFragment();
        // Hiding the fragment before it is added makes it start as a page the user does not see.
        fragment.setUserVisibleHint(false);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs any posted work, so a load would already have happened here if one were
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        // A page the user does not see yet waits.
        assertEquals(0, fragment.loads);

        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.loads);
        // Hiding the page and showing it again does not repeat the first load.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.loads);

        // Back from a screen that changed the data: the next resume loads again, once.
        fragment.setCanReloadData(true);
        host.pause().resume();
        assertEquals(2, fragment.loads);
        // One reload uses up the reload flag, so a second resume does not load.
        host.pause().resume();
        assertEquals(2, fragment.loads);
    }
}
