/*
 * Drives a minimal BaseActivity subclass through Robolectric to check what the base class does for
 * a screen. It inflates the content layout and toolbar, runs setUpToolbar, and puts off the first
 * data load until main-looper time passes. On destroy it disposes the requests its presenter
 * registered but leaves other screens' entries in RetrofitManager alone.
 */
package com.framework.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.time.Duration;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BaseActivityTest {

    /**
     * The screen is its own view for a BasePresentRx presenter, and loads counts the calls to
     * delayLoadData.
     */
    public static class HandOverScreen extends BaseActivity<BasePresentRx<IBaseView>, IBaseView> {
        int loads;

        @Override
        protected BasePresentRx<IBaseView> setPresent() {
            return new BasePresentRx<IBaseView>(this);
        }

        @Override
        protected IBaseView setViewPresent() {
            return this;
        }

        @Override
        protected int getContentViewID() {
            return R.layout.framework_activity_fragment;
        }

        @Override
        protected void setUpToolbar() {
            super.setUpToolbar();
            getToolBarView().setTitleText("交接班");
            // Wires the toolbar's left button to finish this screen, which the click near the end
            // checks.
            getToolBarView().setBackPressed(this);
        }

        @Override
        protected void delayLoadData() {
            super.delayLoadData();
            loads++;
        }
    }

    @Test
    public void screenRunsItsStepsAndReleasesItsRequests() {
        ActivityController<HandOverScreen> controller = Robolectric.buildActivity(HandOverScreen.class).setup();
        HandOverScreen screen = controller.get();

        View toolbar = screen.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("交接班", ((TextView) screen.findViewById(R.id.framework_toolbar_title)).getText().toString());
        assertTrue(screen.findViewById(R.id.framework_fragment_container) != null);

        // The first load is posted with a delay, so it has not run right after setup; advancing
        // the main looper by 300 ms runs it once.
        assertEquals(0, screen.loads);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, screen.loads);

        Disposable request = Disposables.empty();
        screen.getPresenter().addHttpListener(request);
        Disposable otherScreen = Disposables.empty();
        // An entry under another key, as another screen's request would be, must survive this
        // screen's destroy. It is removed at the end so the shared registry does not carry into
        // other tests.
        com.framework.common.http.RetrofitManager.add("OtherScreen", otherScreen);

        screen.findViewById(R.id.framework_toolbar_left).performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(request.isDisposed());
        assertFalse(otherScreen.isDisposed());
        com.framework.common.http.RetrofitManager.remove("OtherScreen");
    }
}
