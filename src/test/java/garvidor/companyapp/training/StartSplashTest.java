/*
 * Robolectric tests that start Splash with the launcher intent against ApiServer and follow each
 * path it takes. Splash fetches the config, stores the API and rules URLs and fills
 * Splash.CONFIGS, then calls config/sort. After that it opens Act_Main, handles a blocked or
 * removed user, shows a retry panel, closes on a config status other than 1, or closes when
 * offline. until() moves the main looper's clock on by 100 ms per poll, so delayed posts and
 * paused frames run. started() drains the queue of started activities until one of the wanted
 * class appears.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;

/** The app started as the launcher starts it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartSplashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ClsSharedPreference prefs = new ClsSharedPreference(app);
    /**
     * JUnit builds a new test object for each test method, so the server is reset to its seed
     * state before every test.
     */
    private final ApiServer server = TestApp.server();

    @Before
    public void setUp() {
        // Frames follow the looper's clock: else starting Splash runs its 55-hour background animation at once.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        TestApp.finishAll();
    }

    /**
     * The extras come as key/value pairs: launch("value_link", "t-101", "type_link", "training")
     * puts two string extras. An odd count throws at extras[i + 1].
     */
    private static Splash launch(String... extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return TestApp.start(Splash.class, intent);
    }

    /** Waits while the clock moves on (frames lift the views' sync barrier, delayed posts run). */
    private static void until(BooleanSupplier condition) {
        TestApp.waitUntil(() -> {
            // Unlike a plain idle, idleFor also advances the clock, so a runnable posted with a
            // delay can come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the app starts a screen of this class, and returns its intent. */
    static Intent started(Class<?> type) {
        // A one-element array lets the lambda hand its match back to the method.
        Intent[] found = new Intent[1];
        until(() -> {
            // Each poll consumes the whole queue and keeps the last matching intent, so intents of
            // other classes are lost to later calls.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private void typeOn(int index, int status) {
        // The index is the zero-based position in the server's configs array, and the change
        // affects every later answer to the config request until the next reset.
        server.config.getAsJsonArray("configs").get(index).getAsJsonObject().addProperty("status", status);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // ButterKnife's debouncer re-enables by a post
    }

    /**
     * Counts every row of the table, through a fresh adapter on each call.
     */
    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(new DbAdapter(app).getReadableDatabase(), table);
    }

    /** A logged-in user with a watch-history row and a downloaded file. */
    private File userWithData() throws Exception {
        prefs.setLoginUser("u-1001", "tok-1001");
        DbAdapter db = new DbAdapter(app);
        // The database is created before the inserts, so the view_file and story tables exist.
        db.createDatabase();
        db.getWritableDatabase().execSQL("INSERT INTO view_file (user_uuid, id_file) VALUES (?, ?)", new Object[]{"u-1001", "7"});
        db.getWritableDatabase().execSQL("INSERT INTO story DEFAULT VALUES");
        File dir = new File(Global.getProviderFindFile(app).getLocalDirFiles());
        // createNewFile returns false when the file already exists, so a file left over from an
        // earlier run fails the test here.
        assertTrue(new File(dir, "a.pdf").createNewFile());
        return dir;
    }

    @Test
    public void onlineStartOpensMainWithTheDeepLink() throws Exception {
        typeOn(24, 1); // type 25, the percent switch
        // The server's config is changed before launch, so the first config answer already carries
        // status 1.
        Splash splash = launch("value_link", "t-101", "type_link", "training");
        assertEquals("V 1.3.0_b 18", splash.tv_version.getText().toString());

        Intent main = started(Act_Main.class);
        assertEquals("t-101", main.getStringExtra("value_link"));
        assertEquals("training", main.getStringExtra("type_link"));
        assertTrue(splash.isFinishing());
        assertEquals("https://app.example/api/", prefs.getApiUrl());
        assertTrue(prefs.get_Percent_Active());
        assertEquals(50, Splash.CONFIGS.size());
        // Index 23 is compared against the built-in list, where the same entry is 0.
        assertEquals(1, Splash.CONFIGS.get(23).getStatus()); // the server's list (built-in: type 24 off)
        assertEquals("https://app.example/rules", TestApp.stored().getString("rules_url", ""));

        // a shorter list has no percent switch: the flag stays as stored
        JsonArray configs = server.config.getAsJsonArray("configs");
        while (configs.size() > 3) configs.remove(3);
        // The earlier Splash stays started, and finishAll destroys both screens in tearDown.
        launch();
        started(Act_Main.class);
        // The trimmed list has no entry at index 24, so the flag keeps the value stored by the
        // first launch.
        assertTrue(prefs.get_Percent_Active());
        assertEquals(3, Splash.CONFIGS.size());
    }

    @Test
    public void configFailureUsesBuiltInConfigsAndKeepsAStoredUrl() {
        server.forceCode("application/config", 500);
        // The flag is set to true first, so the false value read afterwards shows that the
        // built-in configs overwrote it.
        prefs.set_Percent_Active(true);
        launch();
        started(Act_Main.class);
        assertEquals("https://app.example/api/", prefs.getApiUrl());
        assertFalse(prefs.get_Percent_Active());
        assertEquals(50, Splash.CONFIGS.size());
        assertEquals(0, Splash.CONFIGS.get(23).getStatus());
        assertEquals("https://app.example/rules", TestApp.stored().getString("rules_url", ""));

        // unreachable config server: a stored URL is kept, and sort config goes there
        server.drop("application/config");
        // A URL is stored before the config request fails, and it survives the failure.
        prefs.setApiUrl("https://panel.example/api/");
        // The rules URL is blanked so that the assertion below shows it was written again.
        prefs.setRulesUrl("");
        launch();
        started(Act_Main.class);
        assertEquals("https://panel.example/api/", prefs.getApiUrl());
        assertEquals("https://app.example/rules", TestApp.stored().getString("rules_url", ""));
    }

    @Test
    public void configStatusOtherThanOneShowsItsMessageAndCloses() {
        // The top-level status is set to 0 while the config list itself is left unchanged.
        server.config.addProperty("status", 0);
        server.config.addProperty("msg", "نسخه جدید را نصب کنید");
        Splash splash = launch();
        until(splash::isFinishing);
        assertEquals("نسخه جدید را نصب کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineWithoutALoginOnlyShowsAToast() { // with a login: FilesPdfactTest's offline screen
        // With no active network info, Splash finishes during setup, so isFinishing is checked
        // without waiting.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Splash splash = launch();
        assertTrue(splash.isFinishing());
        assertEquals(app.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockedUserIsWipedAndLoggedOutByTheDialog() throws Exception {
        File files = userWithData();
        // A 401 from config/sort makes Splash wipe the local data before showing the dialog, while
        // the login stays stored until OK is pressed.
        server.forceCode("config/sort", 401);
        Splash splash = launch();
        until(() -> ShadowDialog.getLatestDialog() instanceof Dialog_Custom);
        Dialog_Custom dialog = (Dialog_Custom) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("حساب کاربری شما مسدود شده است", dialog.tvMessage.getText().toString());
        assertEquals(0, rows("view_file") + rows("story"));
        assertFalse(files.exists());
        assertTrue(prefs.isLoggedIn());

        click(dialog.btnOk);
        assertTrue(splash.isFinishing());
        Intent restart = started(Splash.class);
        // The list holds the token sent with each logout request, and it shows exactly one
        // request.
        assertEquals(Collections.singletonList("tok-1001"), server.logouts);
        assertFalse(prefs.isLoggedIn());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void removedDeviceIsWipedAndLoggedOut() throws Exception {
        File files = userWithData();
        server.forceCode("config/sort", 409);
        launch();
        Intent restart = started(Splash.class); // after the logout request's answer
        assertEquals(Collections.singletonList("tok-1001"), server.logouts);
        assertFalse(prefs.isLoggedIn());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertEquals(0, rows("view_file") + rows("story"));
        assertFalse(files.exists());
        assertTrue(ShadowToast.showedToast("دستگاه شما حذف شده است"));

        // a token the server no longer knows: signed out here after one request
        prefs.setLoginUser("u-1001", "tok-1001");
        // The logout request itself gets a 401, yet the user still ends up signed out.
        server.forceCode("user/logout", 401);
        launch();
        started(Splash.class);
        assertFalse(prefs.isLoggedIn());
    }

    @Test
    public void otherCodesAndErrorsOfferRetryFromTheConfig() {
        server.forceCode("config/sort", 500);
        Splash splash = launch();
        // A 500 from config/sort shows the server-failure toast and the retry panel.
        until(() -> splash.rlRetry.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        server.reset();
        typeOn(24, 1); // only the config request sees this
        // typeOn was applied after the reset, so the percent flag ending true shows that the retry
        // repeats the config request and not only the sort call.
        click(splash.findViewById(R.id.tvAll_tryconnection));
        started(Act_Main.class);
        assertTrue(prefs.get_Percent_Active());

        server.drop("config/sort");
        Splash second = launch();
        until(() -> second.rlRetry.getVisibility() == View.VISIBLE);
        // An answer that never arrives gets a different toast from a 500 answer.
        assertEquals(app.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());
        server.reset(); // type 25 off again
        // The second retry control, after a reset, repeats the config request with the entry back
        // at 0.
        click(second.findViewById(R.id.tv_tryStartConnectionWifi));
        started(Act_Main.class);
        assertFalse(prefs.get_Percent_Active());
    }
}
