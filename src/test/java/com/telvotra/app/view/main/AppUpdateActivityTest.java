/*
 * Drives the update flow from start to finish under Robolectric. Sign-in against the stub backend
 * brings up the update screen, and a click on its update button starts the download. The test then
 * waits for the install intent the app starts. It checks that this intent views an APK in the
 * external cache named after the offered version, that the file's bytes match what the offer's URL
 * serves, and that the content text shows the finished state.
 */
package com.telvotra.app.view.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update the backend offers at sign-in: the person takes it, FileDownloader's service (in the
 * app's process, see assets/filedownloader.properties) downloads it and the app opens the installer.
 */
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
    public void theOfferedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        Till.signIn();
        // No click opens the update screen, because it follows sign-in by itself, so the test
        // waits up to 15 seconds for whatever activity comes next.
        Activity update = Screens.awaitNext(15000);
        assertTrue(update instanceof AppUpdateActivity);
        PushAppUpdateContext offer = update.getIntent().getParcelableExtra("key_obj");

        Screens.click(update, "tv_update");
        // A one-element array lets the lambda below keep the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] installer = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the queue, so the poll stores
        // it as it checks instead of calling it twice.
        assertTrue(Screens.waitFor(() -> (installer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 30000));
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        File apk = new File(installer[0].getData().getPath());
        assertEquals(new File(update.getExternalCacheDir(), offer.getVersion() + ".apk"), apk);
        // The reference bytes come straight from the offer's version path on the stub backend, so
        // the comparison does not depend on a fixed file size or content.
        try (InputStream served = new URL(offer.getVersionPath()).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        assertEquals("下载完成，正在安装", ((TextView) Screens.view(update, "tv_content")).getText().toString());
    }
}
