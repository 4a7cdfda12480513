/*
 * Robolectric tests for Act_Main against the in-process ApiServer that TestApp.signIn returns,
 * with user u-1001 stored as logged in. Each test starts the screen the way Splash does, waits
 * until the loading bar is gone, forces RecyclerView layout to reach item views, clicks them, and
 * checks the started Intent's class, extra or view data. Server seeds, dropped routes and forced
 * status codes vary the answers. The shared logout check expects Splash to be restarted in a
 * cleared task, the login to be removed and the screen to be finishing.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag.Act_List_All_Caters;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag.Act_List_hashtag;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SubItem_NavigationDrawer;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Navigation_Drawer_Sub_Item;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_Wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.PushNotification.MyFirebaseMessagingService;

/** The main screen against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String LOGIN_TITLE = "حساب کاربری";
    private ApiServer server;
    private ClsSharedPreference pref;

    @Before
    public void setUp() {
        // The returned server is the object the tests seed and force codes on. Tests that need a
        // guest call logoutUser after this.
        server = TestApp.signIn("u-1001", "tok-1001");
        pref = new ClsSharedPreference(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TestApp.finishAll();
    }

    /** Act_Main as Splash starts it, after storing what Splash stores. */
    private Act_Main main(String type, String value) {
        // CONFIGS is static, so it is cleared before refilling, otherwise entries from an earlier
        // test would remain. The configs are parsed from the server's config JSON.
        Splash.CONFIGS.clear();
        Splash.CONFIGS.addAll(new Gson().fromJson(server.config, Ser_ApplicationConfig.class).getConfigs());
        // type_link and value_link carry a deep link; null for both gives a plain start.
        return TestApp.start(Act_Main.class, new Intent(RuntimeEnvironment.getApplication(), Act_Main.class)
                .putExtra("value_link", value).putExtra("type_link", type));
    }

    private static Act_Main settled(Act_Main m) {
        // The loading bar reaching GONE is taken as the point at which the home data has been
        // bound.
        TestApp.waitUntil(() -> m.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        return m;
    }

    private Act_Main loaded() {
        return settled(main(null, null));
    }

    private static RecyclerView.ViewHolder holder(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        // An exact 20000 by 4000 size lets RecyclerView lay out every item, including those of
        // horizontal lists, so findViewHolderForAdapterPosition returns a holder for the positions
        // the tests use. An unlaid-out position returns null, and item() would then throw
        // NullPointerException.
        rv.measure(makeMeasureSpec(20000, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rv.layout(0, 0, 20000, 4000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    private static View item(Activity a, int list, int pos) {
        return holder(a, list, pos).itemView;
    }

    private static String text(Activity a, int list, int pos, int id) {
        return ((TextView) item(a, list, pos).findViewById(id)).getText().toString();
    }

    /** Clicks a view of an item and returns the screen it started. */
    private static Intent click(Activity a, int list, int pos, int id) {
        View v = item(a, list, pos);
        (id == 0 ? v : v.findViewById(id)).performClick();
        // Idling runs click handlers that were posted to the main looper before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the Intent, so each click reads only its own launch;
        // null means nothing was started.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertScreen(Class<?> type, String key, String value, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (key != null) assertEquals(value, intent.getStringExtra(key));
    }

    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void splashOpensTheMainScreenAndEverySectionShowsItsData() {
        // The balance is set only on the server; the assertions further down expect the home
        // answer to copy it into preferences as the string "250000".
        server.users.get("09120000001").wallet = 250000; // a balance, by the test only
        Splash s = TestApp.start(Splash.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent[] next = new Intent[1];
        // Splash starts the next screen only after delayed work, so the looper is advanced 200 ms
        // at a time until an activity is launched.
        TestApp.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return (next[0] = shadowOf(s).getNextStartedActivity()) != null;
        });
        Act_Main m = settled(TestApp.start(Act_Main.class, next[0]));
        int[] lists = {R.id.rv_slider, R.id.rv_story, R.id.rv_category, R.id.rv_channel, R.id.rv_training, R.id.rv_special_offer,
                R.id.rv_ad, R.id.rv_shop, R.id.rv_banner, R.id.rv_free_files, R.id.rv_blog, R.id.rv_tag, R.id.rv_teacher, R.id.rv_social};
        // Expected item counts, in the same order as lists; each count comes from the server's
        // seed for that section.
        int[] counts = {2, 2, 3, 2, 5, 1, 1, 2, 1, 2, 2, 3, 2, 4};
        for (int i = 0; i < lists.length; i++) assertEquals(counts[i], count(m, lists[i]));
        assertEquals("آموزش جامع اکسل", text(m, R.id.rv_training, 0, R.id.tv_title));
        // Besides the lists, the home answers store the file URL, the books category uuid and the
        // wallet balance into preferences.
        assertEquals("https://app.example/files/", pref.get_file_url());
        assertEquals("c-books", pref.get_book_uuid());
        assertEquals("250000", pref.getwallet());
        // No toast means none of the section requests failed.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void menuButtonsAskForLoginSayComingSoonOrOpenTheirScreen() {
        pref.logoutUser();
        Act_Main m = loaded();
        // The first two buttons use different view types, 2 and 1, yet both take clicks on
        // llOnClick.
        assertEquals(2, holder(m, R.id.rv_btn, 0).getItemViewType());
        assertEquals(1, holder(m, R.id.rv_btn, 1).getItemViewType());
        // As a guest, the messages button starts nothing and shows the login dialog; only its OK
        // button starts Act_Login.
        assertNull(click(m, R.id.rv_btn, 1, R.id.llOnClick)); // messages: login only
        Dialog_Custom login = (Dialog_Custom) ShadowDialog.getLatestDialog();
        assertEquals(LOGIN_TITLE, login.tvTitle.getText().toString());
        login.btnOk.performClick();
        assertScreen(Act_Login.class, null, null, shadowOf(m).getNextStartedActivity());
        assertNull(click(m, R.id.rv_btn, 0, R.id.llOnClick)); // the club: config type 25 is off
        assertEquals("بزودی", ShadowToast.getTextOfLatestToast());
        // Settings opens without a login.
        assertScreen(Act_Setting.class, null, null, click(m, R.id.rv_btn, 5, R.id.llOnClick));
    }

    @Test
    public void trainingCardOpensThePlainOrPercentPageByTheStoredFlag() {
        Act_Main m = loaded();
        assertScreen(Act_Training_Single.class, "product_uuid", "t-101", click(m, R.id.rv_training, 0, R.id.layout_clickable));
        // The same loaded screen switches target after the flag changes, so the flag is read when
        // the card is clicked, not when it is bound.
        pref.set_Percent_Active(true);
        assertScreen(Act_Training_Single_Percent.class, "product_uuid", "t-102", click(m, R.id.rv_training, 1, R.id.layout_clickable));
    }

    @Test
    public void hashtagChipsOpenTheTagOrAllTagsForALoggedInUser() {
        Act_Main m = loaded();
        // Tag names are shown with a " # " prefix. With four seeded tags the row shows two tags
        // and a third "more" chip, which opens the full tag list.
        assertEquals(" # اکسل", text(m, R.id.rv_tag, 0, R.id.tv_name));
        assertEquals("بیشتر", text(m, R.id.rv_tag, 2, R.id.tv_name));
        assertScreen(Act_List_hashtag.class, "caret", "اکسل", click(m, R.id.rv_tag, 0, R.id.cl_Recruitment_click));
        assertScreen(Act_List_All_Caters.class, null, null, click(m, R.id.rv_tag, 2, R.id.cl_Recruitment_click));
        pref.logoutUser();
        // Login is checked at click time: the tag chip now shows the login dialog instead of
        // starting a screen.
        assertNull(click(m, R.id.rv_tag, 1, R.id.cl_Recruitment_click));
        assertEquals(LOGIN_TITLE, ((Dialog_Custom) ShadowDialog.getLatestDialog()).tvTitle.getText().toString());

        JsonArray tags = server.seed.getAsJsonObject("sections").getAsJsonArray("hashtags");
        // Index 3 is removed before index 2, so the second removal is not shifted by the first.
        tags.remove(3);
        tags.remove(2);
        Act_Main two = loaded(); // two tags show both, without "more"
        // With exactly two tags there is no "more" chip.
        assertEquals(2, count(two, R.id.rv_tag));
        assertEquals(" # فتوشاپ", text(two, R.id.rv_tag, 1, R.id.tv_name));
    }

    @Test
    public void categoryOpensItsPage() {
        Act_Main m = loaded();
        assertScreen(Act_Category_Single.class, "product_uuid", "c-graphic", click(m, R.id.rv_category, 1, R.id.iv_image_background));
    }

    @Test
    public void channelOpensForALoggedInUserAndTeachersShow() {
        Act_Main m = loaded();
        // The channel card shows the channel's count as plain text.
        assertEquals("12", text(m, R.id.rv_channel, 0, R.id.tv_count));
        assertScreen(Act_ChannelSingle.class, "uuid", "ch-1", click(m, R.id.rv_channel, 0, 0));
        assertEquals("مریم احمدی", text(m, R.id.rv_teacher, 0, R.id.tv_name));
        assertEquals("4", text(m, R.id.rv_teacher, 0, R.id.tv_count));
        pref.logoutUser();
        // Unlike the tag chips, a guest clicking a channel gets a toast and no dialog.
        assertNull(click(m, R.id.rv_channel, 0, 0));
        assertEquals("ابتدا بایستی وارد حساب کاربری شوید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopProductShowsItsDiscountAndOpensItsPage() {
        Act_Main m = loaded();
        // 900000 with 20% off gives 720000, shown with Persian digits and thousands separators;
        // the original price stays visible and struck through.
        assertEquals("20%", text(m, R.id.rv_shop, 0, R.id.tv_takhfif));
        assertEquals("۷۲۰,۰۰۰ تومان", text(m, R.id.rv_shop, 0, R.id.tv_price));
        TextView old = item(m, R.id.rv_shop, 0).findViewById(R.id.tv_price_discount);
        assertEquals("۹۰۰,۰۰۰ تومان", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertScreen(Act_ShopProductSingle.class, "product_uuid", "p-201", click(m, R.id.rv_shop, 0, R.id.layout_clickable));
    }

    private static void install(ShadowPackageManager pm, String pkg, String action, String category, String... schemes) {
        // A component with a matching intent filter is enough for the package manager to resolve
        // view intents to this package.
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(action);
        f.addCategory(category);
        for (String s : schemes) f.addDataScheme(s);
        pm.addIntentFilterForActivity(c, f);
    }

    private static void assertView(String url, String pkg, Intent intent) {
        assertEquals(url + " " + pkg, intent.getDataString() + " " + intent.getPackage());
    }

    @Test
    public void socialLinksOpenTheirAppOrTheWeb() {
        Act_Main m = loaded();
        // With activity checking on, startActivity fails for an intent that no activity resolves,
        // so the browser is registered before any link is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(m.getPackageManager());
        install(pm, "com.android.browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http", "https");
        // While the social apps are missing, each link opens as a plain web view with no target
        // package.
        assertView("http://instagram.com/garvidor_academy", null, click(m, R.id.rv_social, 0, R.id.cl_click));
        assertView("http://telegram.me/garvidor_academy", null, click(m, R.id.rv_social, 1, R.id.cl_click));
        assertView("https://api.whatsapp.com/send?phone=989120000000", null, click(m, R.id.rv_social, 2, R.id.cl_click));
        assertView("https://youtube.com/@garvidor", null, click(m, R.id.rv_social, 3, R.id.cl_click));
        install(pm, "com.instagram.android", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http");
        install(pm, "org.telegram.messenger", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http");
        // Once an app that handles http is present, the same link is aimed at that package.
        assertView("http://instagram.com/garvidor_academy", "com.instagram.android", click(m, R.id.rv_social, 0, R.id.cl_click));
        assertView("http://telegram.me/garvidor_academy", "org.telegram.messenger", click(m, R.id.rv_social, 1, R.id.cl_click));
        install(pm, "com.google.android.youtube", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // Robolectric filters even explicit intents
        Intent youtube = click(m, R.id.rv_social, 3, R.id.cl_click);
        // For this app, a launcher-only install switches the link to an ACTION_MAIN Intent
        // carrying only the handle as its data.
        assertView("@garvidor", "com.google.android.youtube", youtube);
        assertEquals(Intent.ACTION_MAIN, youtube.getAction());
    }

    @Test
    public void drawerItemsRouteByTitleAndMessagesCarryTheUnreadCount() {
        Act_Main m = loaded();
        // The first drawer row shows the unread message count, and the messages button shows its
        // badge at the same time.
        assertEquals("3", text(m, R.id.rv_drawer, 0, R.id.tv_Content));
        assertEquals(View.VISIBLE, item(m, R.id.rv_btn, 1).findViewById(R.id.vBadge).getVisibility());
        assertScreen(Act_Message.class, null, null, click(m, R.id.rv_drawer, 0, 0));
        assertScreen(Act_Wallet.class, null, null, click(m, R.id.rv_drawer, 1, 0));

        // all read: the row bound again with a count of 0 shows no badge
        Adapter_Navigation_Drawer_Sub_Item drawer = (Adapter_Navigation_Drawer_Sub_Item) ((RecyclerView) m.findViewById(R.id.rv_drawer)).getAdapter();
        // Rebinding with a count of "0" must clear both the text and the background, because rows
        // may be reused from an earlier bind.
        drawer.setData(Arrays.asList(new Obj_SubItem_NavigationDrawer("پیام های من", "0"),
                new Obj_SubItem_NavigationDrawer("کیف پول", null), new Obj_SubItem_NavigationDrawer("خروج", null)));
        drawer.notifyDataSetChanged();
        assertEquals("", text(m, R.id.rv_drawer, 0, R.id.tv_Content));
        assertNull(item(m, R.id.rv_drawer, 0).findViewById(R.id.tv_Content).getBackground());
    }

    @Test
    public void slidersAndDeepLinksRouteThroughIntentMain() {
        // The JSON is parsed leniently, so unquoted keys and values are accepted. Each slider
        // chooses its target by a different key: action_id, package_name or an action number.
        server.seed.getAsJsonObject("sections").add("sliders", JsonParser.parseString("[{action_id:1,image:'video/intro.mp4'},"
                + "{package_name:category,url:c-office},{package_name:training,url:t-101},{package_name:course,url:c-1},"
                + "{action:1,url:app.example},{action:2,url:garvidor_academy},{action:3,url:garvidor_academy},"
                + "{action:4,image:'img/p.png'},{action:5,url:p-201},{action:7}]"));
        // each slider's screen and one extra, or (null) its ACTION_VIEW's url and package
        Object[][] to = {{Act_VideoPlayer.class, "file_name", "https://app.example/files/video/intro.mp4"},
                {Act_Category_Single.class, "product_uuid", "c-office"}, {Act_Training_Single.class, "product_uuid", "t-101"},
                {Act_Course_Single_New.class, "product_uuid", "c-1"}, {null, "http://www.app.example", null},
                {null, "http://instagram.com/_u/garvidor_academy", "com.instagram.android"},
                {null, "http://telegram.me/garvidor_academy", "org.telegram.messenger"}, {Act_ShowPic_adpter.class, null, null},
                {Act_ShopProductSingle.class, "product_uuid", "p-201"}, {Act_Category_Single.class, "typePage", "subscription"}};
        // The deep link Splash forwards, from a first launch (no file URL stored): "video", an IntentMain action number,
        // or a page type. It is followed once the home answer has stored the file URL.
        Object[][] links = {{"video", "clip/intro.mp4", Act_VideoPlayer.class, "file_name", "https://app.example/files/clip/intro.mp4"},
                {"5", "p-202", Act_ShopProductSingle.class, "product_uuid", "p-202"},
                {"category", "c-books", Act_Category_Single.class, "product_uuid", "c-books"}};
        // Each deep link is followed only after the home answer has stored the file URL, so the
        // launch is awaited rather than read right after start.
        for (Object[] l : links) {
            Act_Main a = main((String) l[0], (String) l[1]);
            Intent[] next = new Intent[1];
            TestApp.waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
            assertScreen((Class<?>) l[2], (String) l[3], (String) l[4], next[0]);
        }
        Act_Main m = loaded();
        // Each slider index lines up with the row of the same index in the expected-targets table.
        for (int i = 0; i < to.length; i++) {
            Intent intent = click(m, R.id.rv_slider, i, 0);
            if (to[i][0] == null) assertView((String) to[i][1], (String) to[i][2], intent);
            else assertScreen((Class<?>) to[i][0], (String) to[i][1], (String) to[i][2], intent);
        }
        // getNextStartedActivity was consumed by the loop, so the image slider is clicked again to
        // read its image list.
        assertEquals("img/p.png", click(m, R.id.rv_slider, 7, 0).getStringArrayListExtra("img_url").get(0));
    }

    @Test
    public void pushTokenIsSentAndTheDrawerLogsOut() {
        pref.logoutUser();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("push-1"); // logged out: the server refuses it
        // The token refused while logged out is sent again only after logging in and loading
        // Act_Main, so it must be kept after the refusal.
        pref.setLoginUser("u-1001", "tok-1001");
        Act_Main m = loaded();
        TestApp.waitUntil(() -> "push-1".equals(server.pushTokens.get("u-1001")));
        // The third drawer row is the logout entry.
        item(m, R.id.rv_drawer, 2).performClick();
        loggedOut(m);
    }

    private static void price(Activity a, int list, int pos, String expected) {
        TextView t = item(a, list, pos).findViewById(R.id.tv_price);
        // A null expected price means the price view is hidden as INVISIBLE, not removed.
        assertEquals(expected == null ? View.INVISIBLE : View.VISIBLE, t.getVisibility());
        if (expected != null) assertEquals(expected, t.getText().toString());
    }

    @Test
    public void bookAndShopCardsShowEachPriceCode() {
        // Price codes are strings: "-1" and "-2" here, and 0, -3 and -4 in other seeded items.
        // They drive the special price labels checked below.
        server.items.get("t-102").addProperty("price", "-1");
        server.items.get("t-102").addProperty("discount_percent", 0);
        server.items.get("f-301").addProperty("price", "-2");
        JsonArray list = server.seed.getAsJsonObject("sections").getAsJsonArray("shop_products");
        for (String id : new String[]{"t-101", "t-102", "t-103", "t-104", "t-105", "f-301"}) list.add(id);
        // The same item list feeds both sections, so rows of the same index in both lists show the
        // same item.
        server.seed.getAsJsonObject("sections").add("trainings", list);
        Act_Main m = loaded();
        // p-201 900000 with 20% off (720000), p-202 450000, t-101 250000 (was 300000), then -1, 0, -4, -3, -2
        String[] book = {"۹۰۰,۰۰۰ تومان", "۴۵۰,۰۰۰ تومان", "۲۵۰,۰۰۰ تومان", null, "رایگان", "-۴ تومان", null, "پرداخت شده"};
        // The codes -1 and -3 hide the price, -4 is printed as a number, and 0 and -2 show fixed
        // labels.
        for (int i = 0; i < book.length; i++) {
            price(m, R.id.rv_training, i, book[i]);
            // Only the shop list applies discount_percent to the main price at index 0; the
            // training list shows the undiscounted 900000.
            price(m, R.id.rv_shop, i, i == 0 ? "۷۲۰,۰۰۰ تومان" : book[i]);
        }
        // The display price holds the price before the discount and stays empty when the discount
        // is 0.
        assertEquals("۳۰۰,۰۰۰ تومان", text(m, R.id.rv_training, 2, R.id.tv_display_price));
        assertEquals("", text(m, R.id.rv_training, 1, R.id.tv_display_price));
        // The discount badge is GONE for an item with no discount.
        assertEquals(View.GONE, item(m, R.id.rv_shop, 1).findViewById(R.id.tv_takhfif).getVisibility());
    }

    @Test
    public void failuresShowToastsAndBlockedAnswersLogOut() {
        // A 500 answer and a dropped connection produce two different toasts, and only the slider
        // list is left without an adapter.
        server.forceCode("home/sliders", 500);
        server.drop("home/ads");
        Act_Main m = loaded();
        assertTrue(ShadowToast.showedToast(m.getString(R.string.error_server_Failure)));
        assertTrue(ShadowToast.showedToast(m.getString(R.string.errorserver)));
        assertNull(((RecyclerView) m.findViewById(R.id.rv_slider)).getAdapter());
        assertEquals(5, count(m, R.id.rv_training));

        // reset returns the server, which allows chaining. A 401 on one section shows the
        // blocked-account dialog while the login is still stored.
        server.reset().forceCode("home/trainings", 401); // the blocked-account dialog; its button logs out
        m = loaded();
        Dialog_Custom d = (Dialog_Custom) ShadowDialog.getLatestDialog();
        assertTrue(pref.isLoggedIn());
        assertEquals("حساب کاربری شما مسدود شده است", d.tvMessage.getText().toString());
        d.btnOk.performClick();
        loggedOut(m);

        server.reset().forceCode("home", 409); // device removed: a toast and logout
        // The login is restored before each case because the previous case logged out.
        pref.setLoginUser("u-1001", "tok-1001");
        loggedOut(main(null, null));
        assertTrue(ShadowToast.showedToast("دستگاه شما حذف شده است"));

        server.reset().forceCode("channel/list", 401); // the channel list logs out at once
        pref.setLoginUser("u-1001", "tok-1001");
        loggedOut(main(null, null));
    }

    /** Waits for the logout that restarts Splash in a new task. */
    private void loggedOut(Act_Main m) {
        // The Intent is awaited because logout runs only after the server answers.
        Intent[] next = new Intent[1];
        TestApp.waitUntil(() -> (next[0] = shadowOf(m).getNextStartedActivity()) != null);
        assertScreen(Splash.class, null, null, next[0]);
        assertFalse(pref.isLoggedIn());
        assertEquals("خارج شدید", ShadowToast.getTextOfLatestToast());
        // Exact equality also checks that no other flags are set on the restart Intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next[0].getFlags());
        assertTrue(m.isFinishing());
    }
}
