/*
 * Drives the discount-code dialog, the wallet-payment dialog and the wallet screen under
 * Robolectric against a stub ApiServer. Each test checks view state, toasts, started intents, and
 * the server's recorded gateways, purchases and balances. Each test calls login first, which sets
 * the server and prefs fields the assertions read, and tearDown calls TestApp.finishAll
 * afterwards. The helpers dialog, code and click open a screen with the extras the dialogs read,
 * type a code, press a button and drain the main looper, so click handlers have run before any
 * assertion. lastStarted, assertGatewayOpened and assertSplashRestarted then inspect the
 * application's queue of started intents.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_Wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;

/** Payments: discount code and online payment, wallet payment, wallet screen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Expected base of the gateway page URL; assertGatewayOpened appends the id the server
     * assigned, such as "1001", to get the full expected data string.
     */
    private static final String GATEWAY = "https://app.example/gateway/";
    /**
     * Reset by every login call; tests read its gateways, users, discountCodes and dropped
     * collections directly.
     */
    private ApiServer server;
    private ClsSharedPreference prefs;

    @After
    public void tearDown() {
        TestApp.finishAll();
    }

    /**
     * Must run before any helper or assertion that touches server or prefs, since both fields stay
     * null until then. A second call replaces both, which unauthorizedAnswersLogOutToSplash relies
     * on after its first logout.
     */
    private void login(String uuid, String token) {
        server = TestApp.signIn(uuid, token);
        prefs = new ClsSharedPreference(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the launch intent both payment dialogs read: the price as a string, the product id
     * under both uuid_value and product_uuid, and type_param training. A null typeAction leaves
     * that extra unset, while "submit" makes the dialog press Next on open.
     */
    private static <T extends Activity> T dialog(Class<T> type, String product, String price, String typeAction) {
        Intent i = new Intent().putExtra("price", price).putExtra("type_param", "training").putExtra("uuid_value", product)
                .putExtra("product_uuid", product);
        // Dialog_Codeoff alone also gets subscription_id 0; the wallet dialog is started without
        // it.
        if (type == Dialog_Codeoff.class) i.putExtra("subscription_id", 0);
        return TestApp.start(type, typeAction == null ? i : i.putExtra("typeAction", typeAction));
    }

    private static void click(View v) {
        v.performClick();
        // Runs everything queued on the main looper, so work posted by the click handler has
        // happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void code(Dialog_Codeoff d, String code, View button) {
        // Sets the field directly, then presses the given button: tvOkOff only checks the code,
        // while tvNext checks it and then pays.
        d.edtOff.setText(code);
        click(button);
    }

    private static void waitToast(String text) {
        // Polls rather than reading once, because this toast follows an asynchronous server reply.
        TestApp.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The last screen started (earlier ones dropped). */
    private static Intent lastStarted() {
        Intent last = null;
        // Drains the whole queue, keeping the last intent. Each call consumes every queued intent,
        // so a later call sees only screens started after it. It returns null when nothing was
        // started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /** The browser intent of the gateway page. */
    private static void assertGatewayOpened(String id) {
        Intent view = lastStarted();
        // The gateway is opened as a VIEW intent whose data string is the gateway URL plus the id.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(GATEWAY + id, view.getDataString());
    }

    @Test
    public void codeoffChecksACodeThenNextPaysAtTheGateway() {
        login("u-1001", "tok-1001");
        Dialog_Codeoff d = dialog(Dialog_Codeoff.class, "t-101", "250000", null);
        // Before any code is entered, the full price of 250000 is shown with Persian digits and
        // thousands grouping.
        assertEquals("۲۵۰,۰۰۰ تومان", d.tvPrice.getText().toString());
        code(d, "OFF20", d.tvOkOff);
        TestApp.waitUntil(() -> d.tvPriceOff.getVisibility() == View.VISIBLE);
        // OFF20 is accepted, so the original price is struck through and the discounted one is
        // shown. 250000 less 20 percent gives 200000.
        assertTrue((d.tvPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("۲۰۰,۰۰۰ تومان", d.tvPriceOff.getText().toString());
        assertEquals("۲۰٪ تخفیف", d.tvPersentOff.getText().toString());
        assertTrue(server.gateways.isEmpty()); // OK only checks

        click(d.tvNext); // checks the code again, then pays
        TestApp.waitUntil(d::isFinishing);
        // The gateway record reads "user product amount", and the amount is the discounted 200000,
        // not the listed 250000.
        assertEquals("u-1001 t-101 200000", server.gateways.get("1001"));
        assertGatewayOpened("1001");
        assertFalse(server.users.get("09120000001").purchases.contains("t-101")); // the gateway never completes
    }

    @Test
    public void emptyOrRefusedCodesAndUnreachableGateway() {
        login("u-1001", "tok-1001");
        Dialog_Codeoff d = dialog(Dialog_Codeoff.class, "t-101", "250000", null);
        // An empty code on OK shows a toast without any request, so the progress bar stays
        // invisible and Next stays enabled.
        code(d, "", d.tvOkOff);
        assertEquals("کد تخفیف نباید خالی باشد", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, d.pb_do.getVisibility()); // no request
        assertTrue(d.tvNext.isEnabled());

        // HALF is accepted first so the next step can show a refused code clearing the discount
        // display it left.
        code(d, "HALF", d.tvOkOff);
        TestApp.waitUntil(() -> d.tvPriceOff.getVisibility() == View.VISIBLE);
        code(d, "NOPE", d.tvOkOff);
        waitToast("کد تخفیف معتبر نیست");
        // After a refusal, the strike-through flag is cleared and both discount views are hidden
        // again.
        assertEquals(0, d.tvPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(View.INVISIBLE, d.tvPriceOff.getVisibility());
        assertEquals(View.INVISIBLE, d.tvPersentOff.getVisibility());

        // Clears the toast left by the refusal above; otherwise waitToast could match that old
        // text before Next answers.
        ShadowToast.reset();
        code(d, "NOPE", d.tvNext); // a refused code stops Next before payment
        waitToast("کد تخفیف معتبر نیست");
        assertTrue(server.gateways.isEmpty());
        assertFalse(d.isFinishing());
        code(d, "HALF", d.tvOkOff); // after Next, OK still only checks
        TestApp.waitUntil(() -> d.tvPriceOff.getVisibility() == View.VISIBLE);
        assertTrue(d.tvNext.isEnabled());
        assertTrue(server.gateways.isEmpty());

        // Dropping payment/online makes the payment request fail. The error toast and a visible
        // Next show the dialog returns to a state that can retry.
        server.drop("payment/online");
        code(d, "", d.tvNext); // empty code pays at once
        waitToast(d.getString(R.string.errorserver));
        assertEquals(View.VISIBLE, d.tvNext.getVisibility());
        // With nothing dropped, pressing Next again pays. The field was left empty, so the full
        // 250000 reaches the gateway.
        server.dropped.clear();
        click(d.tvNext);
        TestApp.waitUntil(d::isFinishing);
        assertEquals("u-1001 t-101 250000", server.gateways.get("1001"));
        assertGatewayOpened("1001");
    }

    @Test
    public void completedPurchasesRestartTheProductPageAndBoughtOnesAreRefused() {
        login("u-1001", "tok-1001");
        Act_Training_Single page = TestApp.start(Act_Training_Single.class, new Intent().putExtra("product_uuid", "t-101"));
        Frg_Training f = (Frg_Training) page.getSupportFragmentManager().findFragmentById(R.id.fl_training);
        TestApp.waitUntil(() -> f.tv_title.getText().length() > 0); // the page resets the buy flags when it loads
        server.discountCodes.put("FREE100", 100); // a full discount, by the test only
        Dialog_Codeoff d = dialog(Dialog_Codeoff.class, "t-101", "250000", null);
        // FREE100 takes the full price, so Next records the purchase directly: no gateway entry is
        // made and the dialog finishes.
        code(d, "FREE100", d.tvNext); // fully discounted: no gateway
        TestApp.waitUntil(d::isFinishing);
        assertEquals("رایگان", d.tvPriceOff.getText().toString());
        assertTrue(server.users.get("09120000001").purchases.contains("t-101"));
        assertTrue(server.gateways.isEmpty());
        // A completed purchase finishes the open product page and starts it again for the same
        // product_uuid.
        assertTrue(page.isFinishing());
        Intent restarted = lastStarted();
        assertEquals(Act_Training_Single.class.getName(), restarted.getComponent().getClassName());
        assertEquals("t-101", restarted.getStringExtra("product_uuid"));
        assertTrue(TestApp.stored().getBoolean("buy_train", false));
        assertEquals("پرداخت موفق", ShadowToast.getTextOfLatestToast());
        // Clears the screens of the first scenario so later lastStarted and isFinishing checks
        // concern only the next dialogs.
        TestApp.finishAll();

        prefs.setBuytrain(false);
        Dialog_Codeoff free = dialog(Dialog_Codeoff.class, "t-103", "0", null); // submits on open
        TestApp.waitUntil(free::isFinishing);
        assertTrue(server.users.get("09120000001").purchases.contains("t-103"));
        assertTrue(TestApp.stored().getBoolean("buy_train", false));

        server.users.get("09120000001").purchases.add("t-102"); // paid, by the test only
        Dialog_Codeoff bought = dialog(Dialog_Codeoff.class, "t-102", "150000", "submit"); // Next at once
        // Opening with typeAction "submit" hides the discount section. The server then refuses a
        // product the user already owns, and the dialog stays open.
        assertEquals(View.GONE, bought.llDiscountAble.getVisibility());
        waitToast("این محصول قبلا خریداری شده است");
        assertFalse(bought.isFinishing());
    }

    @Test
    public void walletDialogShowsTheBalanceAndPaysWithACode() {
        login("u-1001", "tok-1001");
        server.users.get("09120000001").wallet = 250000; // a balance, by the test only
        Dialog_Codeoffe_wallet d = dialog(Dialog_Codeoffe_wallet.class, "t-101", "250000", null);
        // The wallet dialog loads the balance and shows it with Persian digits. The wait is needed
        // because the text arrives asynchronously.
        TestApp.waitUntil(() -> text(d, R.id.tvWallet).equals("موجودی کیف پول: ۲۵۰,۰۰۰ تومان"));
        // HALF on 250000 gives 125000. That amount is taken from the 250000 balance, leaving
        // 125000, and no gateway is involved.
        code(d, "HALF", d.tvNext);
        TestApp.waitUntil(d::isFinishing);
        ApiServer.User u = server.users.get("09120000001");
        assertEquals(125000, u.wallet);
        assertTrue(u.purchases.contains("t-101"));
        // The newest history entry records the payment as a negative amount of -125000.
        assertEquals("-125000", u.history.get(u.history.size() - 1).get("amount").getAsString());
        // The dialog also writes the new balance, as a string, into the shared preferences.
        assertEquals("125000", prefs.getwallet());
        assertTrue(TestApp.stored().getBoolean("buy_train", false));
        assertTrue(server.gateways.isEmpty());
    }

    @Test
    public void walletScreenChargesAndPagesItsHistory() {
        login("u-1001", "tok-1001");
        // The balance label is asserted straight after start, so it comes from this stored value
        // rather than from a server reply.
        prefs.setwallet("250000");
        Act_Wallet w = TestApp.start(Act_Wallet.class, new Intent());
        assertEquals("موجودی کیف پول: ۲۵۰,۰۰۰ تومان", text(w, R.id.tv_balance));
        RecyclerView rv = w.findViewById(R.id.rv_history);
        // The first page holds at least 10 rows, and loading the next page brings the total to 12.
        TestApp.waitUntil(() -> rv.getAdapter().getItemCount() >= 10);
        rv.scrollBy(0, 10000); // the end of page one asks for the rows below its last id
        TestApp.waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 11 is the last of the 12 rows. Scrolling there first makes sure its view holder
        // is bound.
        TextView last = rv.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_amount);
        assertEquals("۳۰۰,۰۰۰ تومان", last.getText().toString()); // the oldest row (id 1)

        click(w.findViewById(R.id.tv_charge));
        // With the amount empty, charging stops at a toast.
        assertEquals("مبلغ را وارد کنید", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.et_amount)).setText("50000");
        click(w.findViewById(R.id.tv_charge));
        TestApp.waitUntil(() -> server.gateways.containsKey("1001"));
        TestApp.waitUntil(() -> w.findViewById(R.id.tv_charge).getVisibility() == View.VISIBLE);
        // A wallet charge is recorded with "wallet" where a product id would be, followed by the
        // typed amount.
        assertEquals("u-1001 wallet 50000", server.gateways.get("1001"));
        assertGatewayOpened("1001");
    }

    @Test
    public void walletScreenFailuresAndRetry() {
        login("u-1001", "tok-1001");
        // The history request fails outright, while a charge gets an HTTP 500 answer, so two
        // different error paths are exercised.
        server.drop("wallet/history");
        server.forceCode("payment/online", 500);
        Act_Wallet w = TestApp.start(Act_Wallet.class, new Intent());
        TextView state = w.findViewById(R.id.tv_list_state);
        // A failed history load shows the state view with the try_again text, together with the
        // errorserver toast.
        TestApp.waitUntil(() -> state.getVisibility() == View.VISIBLE);
        assertEquals(w.getString(R.string.try_again), state.getText().toString());
        assertEquals(w.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());

        ((EditText) w.findViewById(R.id.et_amount)).setText("50000");
        click(w.findViewById(R.id.tv_charge));
        // A 500 answer on a charge gives the error_server_Failure toast, and no browser intent is
        // started.
        waitToast(w.getString(R.string.error_server_Failure));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        server.dropped.clear();
        // Tapping the state view retries the history load. Once rows arrive, the state view is
        // gone again.
        click(state);
        RecyclerView rv = w.findViewById(R.id.rv_history);
        TestApp.waitUntil(() -> rv.getAdapter().getItemCount() >= 10);
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void unauthorizedAnswersLogOutToSplash() {
        login("u-1001", "tok-1001");
        // A 401 on the discount check logs the user out, finishes the dialog and restarts Splash.
        server.forceCode("payment/discount", 401);
        Dialog_Codeoff d = dialog(Dialog_Codeoff.class, "t-101", "250000", null);
        code(d, "OFF20", d.tvOkOff);
        TestApp.waitUntil(() -> !prefs.isLoggedIn());
        assertTrue(d.isFinishing());
        assertSplashRestarted();

        // Logs in again because the first half ended logged out; the wallet history then gets the
        // 401.
        login("u-1001", "tok-1001");
        server.forceCode("wallet/history", 401);
        Act_Wallet w = TestApp.start(Act_Wallet.class, new Intent());
        TestApp.waitUntil(() -> !prefs.isLoggedIn());
        assertTrue(w.isFinishing());
        assertSplashRestarted();
    }

    private static void assertSplashRestarted() {
        Intent i = lastStarted();
        assertEquals(Splash.class.getName(), i.getComponent().getClassName());
        // Splash is started with FLAG_ACTIVITY_CLEAR_TASK set, which clears the task's other
        // screens.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
