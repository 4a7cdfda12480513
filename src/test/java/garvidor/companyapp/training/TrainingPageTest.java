/*
 * Robolectric tests of the training product page. Act_Training_Single, or its percent variant, is
 * started with a product_uuid extra, and each test drives the Frg_Training held in fl_training.
 * setUp signs in u-1001, clears the configs and stores the file URL base and the book uuid. The
 * tests then change the server's seed, items or users, force error codes, or add Obj_Configs
 * entries. They check the views, started intents, toasts and dialogs, and the view_file table
 * whose watch-history rows the page uploads to product/watch and deletes once they are accepted.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_ReminderList;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Data.DbAdapter;

/** The training page as Adapter_Book opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private ClsSharedPreference pref;

    @Before
    public void setUp() {
        // signIn resets the server, clears Splash.CONFIGS and drops Global.applicationComponent,
        // so each test builds the API graph again for the stored URL.
        server = TestApp.signIn("u-1001", "tok-1001");
        pref = new ClsSharedPreference(app);
        // Every player URL asserted below starts with this base, for example the one ending in
        // video/intro.mp4.
        pref.set_file_url("https://app.example/files/");
        pref.set_book_uuid("c-books");
    }

    @After
    public void tearDown() {
        TestApp.finishAll();
    }

    /**
     * Waits only until the title has text, which means the product answer has arrived. The lists
     * may still be loading, so callers wait for their own counts.
     */
    private Frg_Training open(Class<? extends Act_Training_Single> type, String uuid) {
        Act_Training_Single page = TestApp.start(type, new Intent(app, type).putExtra("product_uuid", uuid));
        Frg_Training f = (Frg_Training) page.getSupportFragmentManager().findFragmentById(R.id.fl_training);
        TestApp.waitUntil(() -> f.tv_title.getText().length() > 0);
        return f;
    }

    private Frg_Training open(String uuid) {
        return open(Act_Training_Single.class, uuid);
    }

    /**
     * A plain idle runs work that is already due but does not advance the clock, so animations and
     * delayed posts need idleFor.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Robolectric hands back the most recent started intent and removes it, so successive calls go
     * from the newest start to the oldest.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    /**
     * Compares the drawable resource id that the icon was created from, rather than the pixels.
     */
    private static int favIcon(Frg_Training f) {
        return shadowOf(f.iv_fav.getDrawable()).getCreatedFromResId();
    }

    /**
     * Only the type is set. The product test adds two of these and then expects rl_fav and rl_add
     * to be GONE.
     */
    private static Obj_Configs off(int type) {
        Obj_Configs c = new Obj_Configs();
        c.setType(type);
        return c;
    }

    /**
     * Inserts rows f-1 to f-rows for the user, each a 60-second video watched over one day.
     * try-with-resources closes the adapter.
     */
    private void watched(String user, int rows) {
        try (DbAdapter db = new DbAdapter(app)) {
            for (int i = 1; i <= rows; i++)
                db.getWritableDatabase().execSQL("INSERT INTO view_file (user_uuid, id_file, time, type_file, start_date, end_date)"
                        + " VALUES (?,?,?,?,?,?)", new Object[]{user, "f-" + i, "60", "video", "2024-01-01", "2024-01-02"});
        }
    }

    /**
     * The column name is joined into the SQL and the value is bound as an argument. For example,
     * rows("id_file", "f-50") counts the rows whose id_file is f-50.
     */
    private long rows(String where, String arg) {
        try (DbAdapter db = new DbAdapter(app)) {
            return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "view_file", where + " = ?", new String[]{arg});
        }
    }

    /** Idles a further second: time for an answer that leaves no trace to arrive. */
    private static void settle() {
        // Waits against the wall clock, because the answers come from io threads in real time and
        // not from the looper clock.
        long end = System.currentTimeMillis() + 1000;
        TestApp.waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void productLoadsWithDescriptionResultsAndPagedCourses() {
        Splash.CONFIGS.add(off(4));
        Splash.CONFIGS.add(off(21));
        Frg_Training f = open("t-101");
        // The twelve courses arrive after the title, so the test waits for the adapter count
        // before asserting.
        TestApp.waitUntil(() -> f.rv_list_course.getAdapter().getItemCount() == 12);
        assertEquals("آموزش جامع اکسل", text(f.tv_title));
        // The price is shown with Persian digits and a thousands separator. The 300,000 display
        // price is struck through beside the 250,000 price.
        assertEquals("۲۵۰,۰۰۰ تومان", text(f.tv_price));
        assertEquals("۳۰۰,۰۰۰ تومان", text(f.tv_display_price));
        assertTrue((f.tv_display_price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, f.rl_payment.getVisibility());
        assertEquals("12 جلسه ", text(f.tv_fasl));
        assertEquals("120 نفر ", text(f.tv_user_access_count));
        // t-101 has no books, so the book shelf stays empty.
        assertEquals(0, f.rvBook.getAdapter().getItemCount());
        // config switches 4 and 21 off
        assertEquals(View.GONE, f.rl_fav.getVisibility());
        assertEquals(View.GONE, f.rl_add.getVisibility());
        assertEquals(View.VISIBLE, f.iv_reminder.getVisibility());

        Spanned desc = (Spanned) f.rt_desc.getText();
        assertTrue(desc.toString().contains("•فرمول‌ها") && desc.toString().contains("2. پیشرفته"));
        assertEquals(1, desc.getSpans(0, desc.length(), ImageSpan.class).length);
        ClickableSpan video = null; // the "ThisIsVideo" link follows the picture
        for (ClickableSpan s : desc.getSpans(0, desc.length(), ClickableSpan.class))
            if (video == null || desc.getSpanStart(s) > desc.getSpanStart(video)) video = s;
        video.onClick(f.rt_desc);
        Intent player = next();
        assertEquals(Act_VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("https://app.example/files/video/intro.mp4", player.getStringExtra("file_name"));

        click(f.button_toggle);
        // The label changes as soon as the toggle is clicked, while expanding takes an animation.
        // idleFor(1500) moves the clock past it before isExpanded is checked.
        assertEquals(app.getString(R.string.cloaseloadmoretext), text(f.tvbutton_toggle));
        idleFor(1500);
        assertTrue(f.rt_desc.isExpanded());
        click(f.button_toggle);
        assertEquals(app.getString(R.string.loadmoretext), text(f.tvbutton_toggle));
        idleFor(1500);
        assertFalse(f.rt_desc.isExpanded());

        // The slider belongs to the activity's layout, not the fragment's, so it is looked up
        // through getActivity.
        assertEquals(1, ((RecyclerView) f.getActivity().findViewById(R.id.rv_slider)).getAdapter().getItemCount());
        assertEquals(8, f.rv_list.getAdapter().getItemCount()); // once, whatever the page
        // Rows exist only after a layout pass, so the click waits for the first child.
        TestApp.waitUntil(() -> f.rv_list.getChildCount() > 0);
        click(f.rv_list.getChildAt(0).findViewById(R.id.clItem));
        assertEquals("https://app.example/files/video/r-01.mp4", next().getStringExtra("file_name"));
    }

    @Test
    public void bookShelfGoesToTheGridOnThePercentPage() {
        JsonArray books = server.seed.getAsJsonObject("products").getAsJsonObject("t-103").getAsJsonArray("children");
        // Three of the seeded books are appended again, making 7.
        for (int i = 0; i < 3; i++) books.add(books.get(i)); // 7 books: the grid loads its second page
        Frg_Training f = open(Act_Training_Single_Percent.class, "t-103");
        TestApp.waitUntil(() -> f.rvBook.getAdapter().getItemCount() == 7);
        assertEquals(0, f.rv_list_course.getAdapter().getItemCount());
        // getInstance is static, so it reaches the percent page that was just started.
        assertEquals(View.VISIBLE, Act_Training_Single_Percent.getInstance().findViewById(R.id.iv_comment).getVisibility());
    }

    @Test
    public void watchHistoryIsKeptOnFailureAndOnlyTheSentRowsDeletedOnSuccess() {
        watched("u-1001", 3);
        watched("u-1002", 1);
        // With product/watch failing, the rows must survive. settle gives the failed answer time
        // to arrive before the count is checked.
        server.forceCode("product/watch", 500);
        open("t-102");
        settle();
        assertEquals(3, rows("user_uuid", "u-1001"));
        // The first page is destroyed before a second one opens against the cleared failure.
        TestApp.finishAll();

        server.forced.clear();
        open("t-102");
        TestApp.waitUntil(() -> rows("user_uuid", "u-1001") == 0);
        // Only u-1001's three rows are sent, oldest first, and u-1002's row stays in the table.
        assertEquals(3, server.watchRows.size());
        assertEquals("f-1", server.watchRows.get(0).get("product_uuid").getAsString());
        assertEquals(1, rows("user_uuid", "u-1002"));
    }

    @Test
    public void favouriteToggles() {
        Frg_Training f = open("t-101");
        assertEquals(R.drawable.ic_fav_gray_24dp, favIcon(f));
        click(f.iv_fav);
        // The icon turns red only after the server's answer, so the test waits and then checks the
        // user's favourites on the server.
        TestApp.waitUntil(() -> favIcon(f) == R.drawable.ic_fav_red_24dp);
        assertTrue(server.users.get("09120000001").favorites.contains("t-101"));
        assertEquals("به لیست علاقه مندی ها اضافه شد", ShadowToast.getTextOfLatestToast());
        click(f.iv_fav);
        TestApp.waitUntil(() -> favIcon(f) == R.drawable.ic_fav_gray_24dp);
        assertFalse(server.users.get("09120000001").favorites.contains("t-101"));
    }

    @Test
    public void buyOpensTheBottomSheetOrTheSubscriptionScreen() {
        // The stored wallet value appears in the sheet as "(250,000 تومان )".
        pref.setwallet("250000");
        Frg_Training f = open("t-101");
        click(f.tv_payment);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("(250,000 تومان )", text(sheet.findViewById(R.id.tv_wallet)));
        // These clicks are not followed by an idle, so the start must happen inside the click
        // itself.
        sheet.findViewById(R.id.tv_pay_bag).performClick();
        Intent wallet = next();
        assertEquals(Dialog_Codeoffe_wallet.class.getName(), wallet.getComponent().getClassName());
        sheet.findViewById(R.id.tv_pay_online).performClick();
        Intent online = next();
        assertEquals(Dialog_Codeoff.class.getName(), online.getComponent().getClassName());
        // Both payment routes get the same four extras, all built from t-101 and its 250000 price.
        for (Intent i : new Intent[]{wallet, online}) {
            assertEquals("t-101", i.getStringExtra("uuid_value"));
            assertEquals("t-101", i.getStringExtra("product_uuid"));
            assertEquals("250000", i.getStringExtra("price"));
            assertEquals("training", i.getStringExtra("type_param"));
        }

        click(open("t-104").tv_payment);
        Intent shared = next();
        assertEquals(Act_Shared.class.getName(), shared.getComponent().getClassName());
        // Product t-104 opens Act_Shared instead of the sheet and passes its price through as
        // "-4".
        assertEquals("-4", shared.getStringExtra("price"));
    }

    @Test
    public void loggedOutUserGetsTheLoginDialog() {
        // The login is removed after setUp, so the payment click finds no user.
        pref.logoutUser();
        Frg_Training f = open("t-101");
        click(f.tv_payment);
        Dialog_Custom login = (Dialog_Custom) ShadowDialog.getLatestDialog();
        assertEquals("برای استفاده ابتدا وارد حساب کاربری شوید", text(login.tvMessage));
        // OK both closes the dialog and opens Act_Login.
        login.btnOk.performClick();
        assertEquals(Act_Login.class.getName(), next().getComponent().getClassName());
        assertFalse(login.isShowing());
    }

    @Test
    public void reminderAsksForBatteryExemptionThenOpensTheList() {
        Frg_Training f = open("t-101");
        click(f.iv_reminder);
        // Two screens start. The list started last, so next() returns it before the battery
        // request.
        Intent list = next(); // the latest first
        assertEquals(Act_ReminderList.class.getName(), list.getComponent().getClassName());
        assertEquals("t-101", list.getStringExtra("tarin_uuid"));
        assertEquals("آموزش جامع اکسل", list.getStringExtra("train_name"));
        Intent battery = next();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // The battery-exemption request names this app's package as its data.
        assertEquals("package:" + app.getPackageName(), battery.getDataString());
    }

    @Test
    public void introduceOpensTheListOrExplainsWhyNot() {
        Frg_Training f = open("t-101");
        assertEquals(View.VISIBLE, f.rl_add.getVisibility());
        click(f.rl_add.findViewById(R.id.tv_add));
        Intent intro = next();
        assertEquals(Act_Introduce_List.class.getName(), intro.getComponent().getClassName());
        assertEquals("t-101", intro.getStringExtra("product_uuid"));

        // Before t-102 is among the user's purchases, its tv_add gives this toast. Adding the
        // purchase later changes the toast.
        click(open("t-102").rl_add.findViewById(R.id.tv_add));
        assertEquals("\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u064a\u062f \u062f\u0648\u0631\u0647 \u0631\u0627 \u062e\u0631\u064a\u062f\u0627\u0631\u06cc \u0643\u0646\u064a\u062f", ShadowToast.getTextOfLatestToast());
        click(open("t-103").rl_add.findViewById(R.id.tv_add));
        assertEquals("نمی توانید به شخص دیگری دسترسی دهید", ShadowToast.getTextOfLatestToast());
        server.users.get("09120000001").purchases.add("t-102");
        click(open("t-102").rl_add.findViewById(R.id.tv_add));
        assertEquals("این دوره اشتراکی نمی باشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceCodesSetLabelAndPaymentButton() {
        Frg_Training f = open("t-103");
        assertEquals("رایگان", text(f.tv_price));
        assertEquals(View.GONE, f.rl_payment.getVisibility());

        // A discount_price of "-1" hides both the price label and the payment bar.
        server.items.get("t-102").addProperty("discount_price", "-1");
        f = open("t-102");
        assertEquals(View.GONE, f.tv_price.getVisibility());
        assertEquals(View.GONE, f.rl_payment.getVisibility());

        // Once t-101 is among the purchases, the label reads as paid and the payment bar is
        // hidden.
        server.users.get("09120000001").purchases.add("t-101");
        f = open("t-101");
        assertEquals("پرداخت شده", text(f.tv_price));
        assertEquals(View.GONE, f.rl_payment.getVisibility());

        f = open("t-105");
        // t-105 keeps its layout space with an INVISIBLE price, and its payment button is not
        // clickable.
        assertEquals(View.INVISIBLE, f.tv_price.getVisibility());
        assertEquals("غیر قابل خرید", text(f.tv_payment));
        assertFalse(f.tv_payment.isClickable());

        f = open("t-104");
        assertEquals("اشتراکی", text(f.tv_price));
        assertEquals("خرید اشتراک", text(f.tv_payment));
        assertEquals(View.VISIBLE, f.rl_payment.getVisibility());
    }

    @Test
    public void fiftyRowRule_atMostFiftyRowsSentAndDeleted() {
        watched("u-1001", 73);
        open("t-102");
        // With 73 rows stored, one upload takes 50 of them and 23 remain.
        TestApp.waitUntil(() -> rows("user_uuid", "u-1001") == 23);
        assertEquals(50, server.watchRows.size());
        assertEquals("f-50", server.watchRows.get(49).get("product_uuid").getAsString());
        // The 50th row sent is f-50 and it is gone from the table, so the rows go out in insertion
        // order and exactly the sent ones are deleted.
        assertEquals(0, rows("id_file", "f-50"));
    }

    @Test
    public void pagingRule_fullPagesLoadTheNextShortPageStops() {
        // The first product request fails, so the retry panel shows. Clearing the forced codes
        // lets the retry click succeed.
        server.forceCode("product/single", 500);
        Act_Training_Single page = TestApp.start(Act_Training_Single.class,
                new Intent(app, Act_Training_Single.class).putExtra("product_uuid", "t-101"));
        Frg_Training f = (Frg_Training) page.getSupportFragmentManager().findFragmentById(R.id.fl_training);
        TestApp.waitUntil(() -> f.rlRetry.getVisibility() == View.VISIBLE);
        server.forced.clear();
        click(f.rlRetry);
        TestApp.waitUntil(() -> f.rv_list_course.getAdapter().getItemCount() == 12);
        // After the twelfth course, a further second passes with no change to the count.
        settle();
        assertEquals(12, f.rv_list_course.getAdapter().getItemCount());
        // Waits until all twelve rows are laid out, so the last child can be read.
        TestApp.waitUntil(() -> f.rv_list_course.getChildCount() == 12);
        assertEquals("۱۲. جلسه دوازدهم: پروژه پایانی",
                text(f.rv_list_course.getChildAt(11).findViewById(R.id.tv_title)));

        Frg_Training g = open("t-102");
        // t-102's course list holds three items once the page has opened.
        assertEquals(3, g.rv_list_course.getAdapter().getItemCount());
    }
}
