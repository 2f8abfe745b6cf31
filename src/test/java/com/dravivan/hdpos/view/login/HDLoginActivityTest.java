/*
 * Robolectric tests that drive the till's login screen against a BackendServer started before each
 * test and stopped after it, with all screens closed first. One test signs in through HDPos.signIn
 * and checks the stored account and the main screen. Another types a five-character password and
 * expects a toast, no next screen and no saved token. The last walks activation: the verify
 * screen, an SMS code read back from console output, the password screen, a return to login, then
 * a sign-in with the new password.
 */
package com.dravivan.hdpos.view.login;

import android.app.Activity;
import android.text.TextUtils;

import com.dravivan.hdpos.HDPos;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The HD POS launcher entry: signing in, and activating an account by mobile code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HDLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, so every HTTP request the screens send has something to
        // answer it; the server is stopped again in tearDown.
        BackendServer.start();
    }

    @After
    public void tearDown() {
        // Screens are closed before the server stops, so no screen left over from this test
        // carries into the next one.
        Screens.closeAll();
        BackendServer.stop();
    }

    @Test
    public void signingInLandsOnTheHdMainScreen() {
        HDMainActivity main = HDPos.signIn();

        assertEquals(HDPos.ACCOUNT, SharedPreUtil.getAccount());
        assertEquals("王小明", HDPos.text(Screens.view(main, "tv_account")));
        assertTrue(Screens.texts(main).contains("退出登录"));
    }

    @Test
    public void aPasswordShorterThanSixIsRefusedBeforeAnyRequest() {
        Activity login = Screens.launcher(true);
        Screens.type(login, "et_account", HDPos.ACCOUNT);
        // "12345" has five characters, one short of the six the toast asks for, so the check fails
        // before anything is sent.
        Screens.type(login, "et_password", "12345");
        HDPos.tap(login, "tv_login");

        assertTrue("请输入6-16位密码", ShadowToast.showedToast("请输入6-16位密码"));
        // The null result means awaitNext saw no next screen within 2000 ms, so the tap opened
        // nothing.
        assertNull(Screens.awaitNext(2000));
        // An empty token shows that no sign-in was stored.
        assertTrue(TextUtils.isEmpty(SharedPreUtil.getToken()));
    }

    @Test
    public void activatingByMobileCodeSetsThePasswordToSignInWith() {
        Activity login = Screens.launcher(true);
        HDPos.tap(login, "tv_activate_account");
        HDMobileVerifyActivity verify = Till.next(HDMobileVerifyActivity.class);
        assertEquals("激活账号", HDPos.text(Screens.view(verify, "base_line")));

        HDPos.type(verify, "et_account", HDPos.ACCOUNT);
        // smsCode captures console output while the tap runs and returns the six digits the
        // backend printed.
        String code = smsCode(() -> HDPos.tap(verify, "tv_send_verify_code"));
        HDPos.type(verify, "et_verify_code", code);
        HDPos.tap(verify, "tv_next");
        HDPasswordSettingActivity password = Till.next(HDPasswordSettingActivity.class);

        Screens.type(password, "et_password", "abc12345");
        Screens.type(password, "et_confirm_password", "abc12345");
        HDPos.tap(password, "tv_submit");
        // The title line changes its text once activation succeeds; waitFor keeps checking it for
        // up to 10000 ms.
        assertTrue(Screens.waitFor(() -> "设备激活成功".equals(HDPos.text(Screens.view(password, "base_line"))), 10000));
        // A second tap on the same button, after success, is expected to lead back to the login
        // screen.
        HDPos.tap(password, "tv_submit");
        assertTrue(Screens.current() instanceof HDLoginActivity);

        Screens.type(Screens.current(), "et_account", HDPos.ACCOUNT);
        // The password entered here must match the one just set on the password screen.
        Screens.type(Screens.current(), "et_password", "abc12345");
        HDPos.tap(Screens.current(), "tv_login");
        assertTrue(Screens.awaitNext(15000) instanceof HDMainActivity);
    }

    /** The code the backend stand-in "texts" to the phone: it writes it to the console. */
    private static String smsCode(Runnable send) {
        // The real console is kept so that it can be put back in finally.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so each printed line reaches the buffer at once and the polling below
        // can see it.
        System.setOut(new PrintStream(out, true));
        try {
            send.run();
            Pattern pattern = Pattern.compile("SMS code for " + HDPos.ACCOUNT + ": (\\d{6})");
            // A one-element array lets the lambda hand the matcher back out, since a lambda may
            // only capture effectively final locals.
            Matcher[] found = new Matcher[1];
            // Each poll decodes the whole buffer as UTF-8 and searches it again; for example, "SMS
            // code for " + ACCOUNT + ": 123456" yields group(1) "123456". Only exactly six digits
            // after the colon and space can match.
            assertTrue(Screens.waitFor(() -> (found[0] = pattern.matcher(new String(out.toByteArray(), StandardCharsets.UTF_8))).find(), 10000));
            return found[0].group(1);
        } finally {
            // Restoring in finally puts the real console back even when the assertion or the tap
            // throws.
            System.setOut(console);
        }
    }
}
