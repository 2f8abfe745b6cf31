package com.telvotra.app.view.login;

import android.app.Activity;
import android.text.TextUtils;

import com.framework.view.widget.WordImageView;
import com.telvotra.app.Screens;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

/** Signing in, a wrong password, and activating an account by mobile code, from the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The seeded account, used both to sign in and to match the printed code.
     */
    private static final String ACCOUNT = "13800000000";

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
    public void signingInWithTheSeededAccountLandsOnHome() {
        Activity home = Screens.signIn(ACCOUNT, "123456");

        assertTrue(home instanceof MainActivity);
        // The stored account and the seeded user's name on home show that the sign-in took effect.
        assertEquals(ACCOUNT, SharedPreUtil.getAccount());
        assertTrue(Screens.texts(home).contains("王小明"));
    }

    @Test
    public void aWrongPasswordIsToldAndStaysOnLogin() {
        Activity next = Screens.signIn(ACCOUNT, "654321");

        // signIn returns null when the app stays on the login screen; in that case no token is
        // stored.
        assertNull(next);
        assertTrue(Screens.current() instanceof LoginActivity);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(SharedPreUtil.getToken()));
    }

    @Test
    public void activatingByMobileCodeSetsThePasswordToSignInWith() {
        Activity login = Screens.launcher(false);
        assertEquals("设置", ((WordImageView) Screens.view(login, "im_setting")).getContentDescription().toString());
        Screens.click(login, "tv_activate_account");
        // Waits up to 5000 ms for the verify screen to start.
        Activity verify = Screens.awaitNext(5000);
        assertTrue(verify instanceof MobileVerifyActivity);

        Screens.type(verify, "et_account", ACCOUNT);
        String code = smsCode(() -> Screens.click(verify, "tv_send_verify_code"));
        Screens.type(verify, "et_verify_code", code);
        Screens.click(verify, "tv_next_btn");
        // A correct code leads to the password setting screen within 10000 ms.
        Activity password = Screens.awaitNext(10000);
        assertTrue(password instanceof PasswordSettingActivity);

        Screens.type(password, "et_password", "abc12345");
        Screens.type(password, "et_confirm_password", "abc12345");
        Screens.click(password, "tv_next_btn");
        // Setting the password finishes its screen and returns to login, where the new password
        // must sign in.
        assertTrue(Screens.waitFor(password::isFinishing, 10000));
        assertTrue(Screens.current() instanceof LoginActivity);

        assertTrue(Screens.signIn(ACCOUNT, "abc12345") instanceof MainActivity);
    }

    /** The code the backend stand-in "texts" to the phone: it writes it to the console. */
    private static String smsCode(Runnable send) {
        // Swaps System.out for a capturing, auto-flushing stream while the code is sent. The
        // console is restored in finally, even when the wait fails.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            send.run();
            Pattern pattern = Pattern.compile("SMS code for " + ACCOUNT + ": (\\d{6})");
            Matcher[] found = new Matcher[1];
            // Each poll decodes the whole capture as UTF-8 and searches for a six-digit code after
            // the account. The one-element array carries the matcher out of the lambda, which
            // can't assign a local variable.
            assertTrue(Screens.waitFor(() -> (found[0] = pattern.matcher(new String(out.toByteArray(), StandardCharsets.UTF_8))).find(), 10000));
            return found[0].group(1);
        } finally {
            System.setOut(console);
        }
    }
}
