/*
 * Robolectric tests that drive the results screen Act_Resultuser against the in-process ApiServer
 * returned by TestApp.signIn. The first test reaches the screen from the training page's
 * more-users link and checks the paged two-column grid. The second test walks through an empty
 * list, a forced 500 with retry, and a forced 401 that logs the user out. The server keeps forced
 * HTTP codes per path, so each test sets and clears them itself. The list fills only after server
 * replies arrive, so checks wait on conditions through TestApp.waitUntil.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.ResultUser.Act_Resultuser;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Component.ClsSharedPreference;

/** The results list (Act_Resultuser, ResultPresenter, Adapter_moreuser) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrainingResultsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private ClsSharedPreference pref;

    @Before
    public void setUp() {
        // The server handle lets the tests make a path answer a chosen HTTP code with forceCode
        // and undo it by clearing forced.
        server = TestApp.signIn("u-1001", "tok-1001");
        // Read at the end of the second test to see that a 401 ended the login.
        pref = new ClsSharedPreference(app);
    }

    @After
    public void tearDown() {
        TestApp.finishAll();
    }

    private Act_Resultuser results(String uuid) {
        return TestApp.start(Act_Resultuser.class, new Intent(app, Act_Resultuser.class).putExtra("product_uuid", uuid));
    }

    private static int count(Act_Resultuser a) {
        // An adapter not yet set counts as 0, so the waits below can test the count before any
        // data arrive.
        return a.rvList.getAdapter() == null ? 0 : a.rvList.getAdapter().getItemCount();
    }

    @Test
    public void moreUsersOpensThePagedResultsGrid() {
        Act_Training_Single page = TestApp.start(Act_Training_Single.class,
                new Intent(app, Act_Training_Single.class).putExtra("product_uuid", "t-101"));
        Frg_Training f = (Frg_Training) page.getSupportFragmentManager().findFragmentById(R.id.fl_training);
        TestApp.waitUntil(() -> f.cl_listresult.getVisibility() == View.VISIBLE);
        f.cl_listresult.findViewById(R.id.tv_more_user).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Act_Resultuser.class.getName(), intent.getComponent().getClassName());
        assertEquals("t-101", intent.getStringExtra("product_uuid"));

        Act_Resultuser a = TestApp.start(Act_Resultuser.class, intent);
        // Following the test's note of 6 a page, ApiServer.page gives page 1 indices 0 to 5 and
        // page 2 starts at (2-1)*6=6, adding the last 2 rows for 8 in all.
        TestApp.waitUntil(() -> count(a) == 8); // 6 a page: the second page follows
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) a.rvList.getLayoutManager()).getSpanCount());
        TestApp.waitUntil(() -> a.rvList.getChildCount() > 0);
        // ApiServer.result puts the third entry of each seed results row in "name", which the
        // first cell shows.
        assertEquals("علی رضایی", ((TextView) a.rvList.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyRetryAndUnauthorized() {
        Act_Resultuser empty = results("t-102");
        // An empty data array makes the screen show tvNoitem instead of the grid.
        TestApp.waitUntil(() -> empty.tvNoitem.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_nocategory), empty.tvNoitem.getText().toString());

        // handle checks forced before routing, so every product/results call fails with 500 and
        // the screen shows the retry bar and the server-failure toast.
        server.forceCode("product/results", 500);
        Act_Resultuser a = results("t-101");
        TestApp.waitUntil(() -> a.rlRetry.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        // Without this the tvRetry click would meet the same 500.
        server.forced.clear();
        a.findViewById(R.id.tvRetry).performClick();
        TestApp.waitUntil(() -> count(a) == 8);
        long end = System.currentTimeMillis() + 1000;
        // Waits one second of wall time so any extra page request could land; the count staying at
        // 8 shows page 2 was added once.
        TestApp.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(8, count(a)); // page 2 asked once, not once per retry
        // Calling onServerFailure directly acts as a failure after both pages loaded; a retry that
        // appended page 1 again would give 14, not 8.
        a.onServerFailure(null); // a later page failed: retry starts again from page 1
        a.findViewById(R.id.tvRetry).performClick();
        long again = System.currentTimeMillis() + 1000;
        TestApp.waitUntil(() -> System.currentTimeMillis() > again);
        assertEquals(8, count(a));

        server.forceCode("product/results", 401);
        Act_Resultuser b = results("t-101");
        TestApp.waitUntil(() -> !pref.isLoggedIn());
        assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Runs main-thread work still queued after the redirect to Splash, so the screen has
        // finished before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());
    }
}
