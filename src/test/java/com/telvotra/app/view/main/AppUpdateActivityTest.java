package com.telvotra.app.view.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telvotra.app.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update the backend offers after signing in is downloaded from it and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        BackendServer.stop();
    }

    @Test
    public void theOfferedVersionIsDownloadedAndHandedToTheInstaller() {
        Screens.signIn("13800000000", "123456");
        Activity update = Screens.awaitNext(5000);
        assertTrue(update instanceof AppUpdateActivity);
        assertTrue(Screens.texts(update).contains("2.3.44"));

        Screens.click(update, "tv_update");
        TextView content = (TextView) Screens.view(update, "tv_content");
        assertTrue(Screens.waitFor(() -> "下载完成，正在安装".contentEquals(content.getText()), 20000));

        File apk = new File(update.getExternalCacheDir(), "2.3.44.apk");
        assertTrue(apk.length() > 0);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
