/*
 * Drives the login screen under Robolectric against the StubServer that ServerTestBase starts for
 * each test. The cases are a good login, a rejected password, an empty field, an unreachable
 * server and a session that already exists. Each test types into the fields and clicks, then polls
 * with until, because the server's answer only arrives once the main looper is idled. The
 * assertions then read the next started intent, the latest toast, and the session and SQLite
 * stores.
 */
package com.priretra.akademikpeternakan.priretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.priretra.akademikpeternakan.priretra.activity.LoginActivity2;
import com.priretra.akademikpeternakan.priretra.helper.SQLiteHandler;
import com.priretra.akademikpeternakan.priretra.helper.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class LoginTest extends ServerTestBase {

    /**
     * Builds a fresh activity, fills both fields and clicks. It returns without waiting, so a
     * caller that needs the server's answer must follow it with until.
     */
    private LoginActivity2 login(String nohp, String password) {
        LoginActivity2 activity = Robolectric.setupActivity(LoginActivity2.class);
        type(activity, R.id.no_hp, nohp);
        type(activity, R.id.password, password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    /**
     * ShadowToast keeps the latest toast text, so a toast shown earlier in the same test would
     * also satisfy this condition.
     */
    private static Callable<Boolean> toastShown() {
        return () -> ShadowToast.getTextOfLatestToast() != null;
    }

    @Test
    public void logsInStoresTheUserAndOpensTheMainScreen() throws Exception {
        // These credentials match the first user seeded in StubServer, whose uid and name the
        // checks below expect to find stored locally.
        final LoginActivity2 activity = login("081111111111", "rahasia");
        // Peeks rather than gets, so the intent stays queued for the assertion that pops it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(Main2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new SessionManager(activity).isLoggedIn());
        assertEquals("U001", new SQLiteHandler(activity).getUserDetails().get("uid"));
        assertEquals("Budi Santoso", new SQLiteHandler(activity).getUserDetails().get("name"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity2 activity = login("081111111111", "salah");
        until(toastShown());

        assertEquals("Nomor HP atau password salah", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldAndNetworkErrorEachEndInAToast() throws Exception {
        // No until here: the empty-field toast is expected straight from the click, before any
        // request.
        login("081111111111", "");
        assertEquals("Nomor HP dan password harus diisi", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the next request fails. The toast is reset so that until waits
        // for the new toast rather than the previous one.
        server.stop();
        ShadowToast.reset();
        login("081111111111", "rahasia");
        until(toastShown());
        assertEquals("Login gagal, periksa koneksi internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alreadyLoggedInGoesStraightOn() {
        // The session flag is set before the activity exists, so setup alone is expected to
        // forward to the main screen and finish.
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(true);
        LoginActivity2 activity = Robolectric.setupActivity(LoginActivity2.class);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
