/*
 * Robolectric tests of the login screen. Each test starts Act_Login with no signed-in user, types
 * a mobile number and password into its two fields and clicks the login button. It then checks the
 * toasts, the stored session and the intent that restarts Splash. The answers arrive on background
 * threads, so assertions follow TestApp.waitUntil, which idles the main looper until a condition
 * holds. tearDown destroys every started screen, so no timer outlives its test.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;

/** Sign-in against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same preferences the login screen writes, so isLoggedIn shows what a submit
     * stored.
     */
    private final ClsSharedPreference prefs = new ClsSharedPreference(app);
    private Act_Login login;

    @Before
    public void setUp() {
        // With a null uuid, signIn resets the server and stores the API URL but stores no login,
        // so each test begins signed out.
        TestApp.signIn(null, null);
        login = TestApp.start(Act_Login.class, new Intent());
    }

    @After
    public void tearDown() {
        TestApp.finishAll();
    }

    /**
     * Both fields are set before the click because the click handler reads them at that moment.
     */
    private void submit(String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void emptyFieldOrWrongPasswordLeavesTheUserOut() {
        // The empty-password toast is asserted with no wait, because the check runs inside the
        // click itself.
        submit("09120000001", "");
        assertEquals("شماره موبایل و رمز عبور را وارد کنید", ShadowToast.getTextOfLatestToast());

        submit("09120000001", "000000");
        long sent = System.currentTimeMillis();
        TestApp.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        // Waits half a second past the second submit, so an answer to the empty form, had one been
        // sent, would show up as a third toast.
        TestApp.waitUntil(() -> System.currentTimeMillis() > sent + 500);
        assertEquals(2, ShadowToast.shownToastCount()); // the empty form sent nothing, so got no answer
        assertEquals("شماره موبایل یا رمز عبور اشتباه است", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void goodCredentialsStoreTheSessionAndRestartSplash() {
        submit("09120000001", "123456");
        // The screen finishes itself on success, so waiting for isFinishing covers the whole
        // network round trip.
        TestApp.waitUntil(login::isFinishing);
        assertTrue(prefs.isLoggedIn());
        // Reads the raw "uuid" and "api_token" keys, which checks the storage format and not only
        // the preference wrapper.
        assertEquals("u-1001 tok-1001", TestApp.stored().getString("uuid", "") + " " + TestApp.stored().getString("api_token", ""));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(Splash.class.getName(), restart.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK replaces the whole back stack with the restarted
        // Splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
