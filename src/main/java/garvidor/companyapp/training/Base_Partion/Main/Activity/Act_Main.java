/*
 * Sets up the home screen's button grid and navigation drawer, then starts thirteen MainPresenter
 * loads, plus the channel list and a push-token send when logged in. Each answer builds its own
 * horizontal list through show. All wait callbacks feed one counter that drives a single loading
 * view, and every failure shows a toast. The home answer stores file URL, book uuid and wallet,
 * sets the messages badge and drawer count, and then follows the deep link read from the intent.
 * Blocking and every logout outcome end in restartSplash, which clears the login and relaunches
 * Splash in a fresh task.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag.Act_List_All_Caters;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Btn;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SubItem_NavigationDrawer;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Book;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Btn_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Category;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Channel_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Channelmain;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Navigation_Drawer_Sub_Item;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Shop;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Slider_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_SocialNetworks;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_Wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Dialog_Search;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Main screen: every MainPresenter load fills its own list, with the menu buttons, the navigation
 * drawer and the deep link that Splash forwards.
 */
public class Act_Main extends AppCompatActivity implements MainView, UnauthorizedView {
    /**
     * These titles are both the drawer item labels and the switch cases in onDrawerItem, and
     * MESSAGES and WALLET also title the matching menu buttons, so changing one changes the
     * matching on both sides.
     */
    private static final String MESSAGES = "پیام های من", WALLET = "کیف پول", LOGOUT = "خروج", LOGIN = "ورود";

    /**
     * Filled by the component's inject_main in onCreate before the presenter is built from it;
     * Act_Main_MembersInjector assigns it directly, so it must stay non-private.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    private MainPresenter presenter;
    private ClsSharedPreference sharedPreference;
    private DrawerLayout dl_main;
    private View pb_loading;
    private Dialog_Custom Dialog_CustomeInst;
    private Adapter_Btn_Main adapter_btn;
    private Adapter_Navigation_Drawer_Sub_Item adapter_drawer;
    /**
     * Order matters: index 1 is the messages button whose badge Responce sets.
     */
    private final List<Obj_Btn> buttons = new ArrayList<>();
    /** Requests in flight; the loading view shows while it is above 0. */
    private int waits;
    /** blockUser/blockDevice come from every section; only the first one acts. */
    private boolean blocked;
    /** The deep link Splash forwards, followed once the home answer has stored the file URL. */
    private String linkType, linkValue;

    /** The first menu button (the wide one) uses the horizontal layout. */
    public static boolean isHorizentalView(int position) {
        // Position 0 takes all three grid columns in initButtons; every other position takes one.
        return position == 0;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the base context routes this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created first because setDrawer and the request arguments below read login state and ids
        // from it.
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_main(this);
        // Needs retrofitApiInterface already set by the injection on the line above; the activity
        // is passed both as MainView and as UnauthorizedView.
        presenter = new MainPresenter(retrofitApiInterface, this, this);
        dl_main = findViewById(R.id.dl_main);
        pb_loading = findViewById(R.id.pb_loading);
        findViewById(R.id.iv_menu).setOnClickListener(v -> dl_main.openDrawer(GravityCompat.START));
        initButtons();
        adapter_drawer = new Adapter_Navigation_Drawer_Sub_Item(this);
        adapter_drawer.setListener(this::onDrawerItem);
        // Must run after adapter_drawer exists; starts with a message count of 0 until the home
        // answer supplies the real one.
        setDrawer("0");
        RecyclerView rv_drawer = findViewById(R.id.rv_drawer);
        rv_drawer.setLayoutManager(new LinearLayoutManager(this));
        rv_drawer.setAdapter(adapter_drawer);

        // The same uuid, token and device id feed the channel, home and push-token requests below.
        String uuid = sharedPreference.get_uuid(), token = sharedPreference.get_api_token(), device = Global.getDeviceId_2();
        String push = sharedPreference.get_push_token();
        // The channel list is only requested for a logged-in user.
        if (sharedPreference.isLoggedIn())
            presenter.Get_ListChanel(uuid, token, device, 1, 0);
        // The home request; its success and both of its failure callbacks call followLink.
        presenter.getDataHome(token, uuid, device, push, 0, "", "", "", 0, "");
        presenter.getTrains();
        presenter.getSliders();
        presenter.getStories();
        presenter.getCategories();
        presenter.getAd();
        presenter.getSpecialOffer();
        presenter.getBanner();
        presenter.getShopProducts();
        presenter.getFreeFiles();
        presenter.getBlogs();
        presenter.getHashtags();
        presenter.getTeachers();
        // The push token is sent only when logged in and a non-empty token is stored.
        if (sharedPreference.isLoggedIn() && push != null && !push.isEmpty())
            presenter.Send_PushToken(token, uuid, device, push, Build.MODEL, 1);

        // Kept for followLink, which runs from the home callbacks; if either extra is missing, no
        // link is followed.
        linkType = getIntent().getStringExtra("type_link");
        linkValue = getIntent().getStringExtra("value_link");
    }

    /**
     * type_link: "video" -> value_link is the video file; a number -> IntentMain's Action with value_link as url;
     * anything else ("category", "training", "course") -> the package name with value_link as uuid.
     */
    private void followLink() {
        // Copies to locals and clears linkType first, so the link is followed at most once even
        // though success and failure callbacks both call this.
        String type = linkType, value = linkValue;
        linkType = null;
        if (type != null && value != null) {
            // Example: type "12" with value "v" fails the "video" check, matches the digits
            // pattern, and calls IntentMain(this, 0, 12, "", "v", "v").
            if (type.equals("video"))
                Global.IntentMain(this, 1, 0, "", "", value);
            else if (type.matches("\\d+"))
                Global.IntentMain(this, 0, Integer.parseInt(type), "", value, value);
            else
                Global.IntentMain(this, 0, 0, type, value, value);
        }
    }

    private void initButtons() {
        // The 1-percent club is switched off by config type 25 (the same entry as the percent flag).
        int club = Global.getPositionTypeConfig(Splash.CONFIGS, 25);
        // Example: no type-25 entry gives position -1, so clubOff is true; an entry with status 0
        // also gives true, while status 1 leaves it false.
        boolean clubOff = club < 0 || Splash.CONFIGS.get(club).getStatus() == 0;
        // clubOff goes into the soon flag, so a switched-off club button stays in the grid but is
        // marked as coming soon.
        buttons.add(btn("کلوپ 1 درصدی ها", R.color.blue_10a2d1, new Intent(this, Act_Category_Single.class)
                .putExtra("typePage", "subscription").putExtra("title", "کلوپ 1 درصدی ها"), false, clubOff));
        // Messages, wallet, hashtags and downloads set forceLogin; the club and settings buttons
        // do not.
        buttons.add(btn(MESSAGES, R.color.red_fd5759, new Intent(this, Act_Message.class), true, false));
        buttons.add(btn(WALLET, R.color.blue_10a2d1, new Intent(this, Act_Wallet.class), true, false));
        buttons.add(btn("هشتگ ها", R.color.gray_c0c0c0, new Intent(this, Act_List_All_Caters.class), true, false));
        buttons.add(btn("دانلود های من", R.color.red_fd5759, new Intent(this, Act_Offline_Train.class).putExtra("type", "train"), true, false));
        buttons.add(btn("تنظیمات", R.color.gray_c0c0c0, new Intent(this, Act_Setting.class), false, false));
        adapter_btn = new Adapter_Btn_Main(this);
        adapter_btn.setData(buttons);
        // Three columns: with six buttons the first fills row one, then the other five form a row
        // of three and a row of two.
        GridLayoutManager grid = new GridLayoutManager(this, 3);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHorizentalView(position) ? 3 : 1;
            }
        });
        RecyclerView rv_btn = findViewById(R.id.rv_btn);
        rv_btn.setLayoutManager(grid);
        rv_btn.setAdapter(adapter_btn);
    }

    private Obj_Btn btn(String title, int color, Intent intent, boolean forceLogin, boolean soon) {
        // Resolves the colour resource to a colour int; every button gets the same placeholder
        // icon.
        return new Obj_Btn(title, ContextCompat.getColor(this, color), ContextCompat.getDrawable(this, R.drawable.ic_placholder),
                forceLogin, soon, intent);
    }

    private void setDrawer(String messageCount) {
        List<Obj_SubItem_NavigationDrawer> items = new ArrayList<>();
        // Logged in gives three items: messages with its count, wallet and logout. Otherwise there
        // is a single login item.
        if (sharedPreference.isLoggedIn()) {
            items.add(new Obj_SubItem_NavigationDrawer(MESSAGES, messageCount));
            items.add(new Obj_SubItem_NavigationDrawer(WALLET, null));
            items.add(new Obj_SubItem_NavigationDrawer(LOGOUT, null));
        } else {
            items.add(new Obj_SubItem_NavigationDrawer(LOGIN, null));
        }
        adapter_drawer.setData(items);
        // Needed on every call because Responce rebuilds the list once the real count arrives.
        adapter_drawer.notifyDataSetChanged();
    }

    private void onDrawerItem(String title) {
        // The drawer always closes first; a title that matches no case only closes it.
        dl_main.closeDrawers();
        switch (title) {
            case MESSAGES:
                startActivity(new Intent(this, Act_Message.class));
                break;
            case WALLET:
                startActivity(new Intent(this, Act_Wallet.class));
                break;
            case LOGOUT:
                logout();
                break;
            case LOGIN:
                startActivity(new Intent(this, Act_Login.class));
                break;
        }
    }

    private void logout() {
        // The result arrives through the *_logout callbacks below, and each of them ends in
        // restartSplash, so the local logout happens whatever the server answers.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
    }

    private void show(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = findViewById(id);
        // Each call installs a fresh horizontal layout manager and adapter, so a repeated answer
        // replaces the list rather than adding to it.
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(adapter);
    }

    private void slider(int id, List<Obj_Slider> data) {
        Adapter_Slider_Main adapter = new Adapter_Slider_Main(this);
        adapter.setData(data);
        show(id, adapter);
    }

    private void book(int id, List<Obj_Data> data, boolean percentEnabled) {
        // percentEnabled is true for trainings and free files and false for blogs; "main" is
        // passed as the adapter's mode string.
        Adapter_Book adapter = new Adapter_Book(this, "main", percentEnabled);
        adapter.setData(data);
        show(id, adapter);
    }

    private void setWait(boolean show) {
        // A counter rather than a flag because many sections load at once. After three showWait
        // calls and two removeWait calls waits is 1 and the view stays visible; only the last
        // removal hides it.
        waits += show ? 1 : -1;
        pb_loading.setVisibility(waits > 0 ? View.VISIBLE : View.GONE);
    }

    private void failure(boolean server) {
        // server is true from the onServerFailure callbacks and false from the onFailure ones,
        // which picks between the two error strings.
        Toast.makeText(this, server ? R.string.error_server_Failure : R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    private void restartSplash() {
        // Clears the stored login before relaunching, so Splash starts logged out.
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        // NEW_TASK with CLEAR_TASK drops the current task's activities, so back cannot return to
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Toast.makeText(this, "خارج شدید", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void Responce(Ser_First_Page response) {
        // These three values are saved on every home answer, overwriting the earlier ones.
        sharedPreference.set_file_url(response.getFile_url());
        sharedPreference.set_book_uuid(response.getBook_uuid());
        sharedPreference.setwallet(response.getWallet());
        Adapter_SocialNetworks social = new Adapter_SocialNetworks(this);
        social.setData(response.getSocial());
        show(R.id.rv_social, social);
        // Example: message_count 3 sets the badge on button 1 and shows "3" in the drawer; 0
        // clears the badge and shows "0".
        buttons.get(1).hasBadge = response.getMessage_count() > 0;
        adapter_btn.notifyDataSetChanged();
        setDrawer(String.valueOf(response.getMessage_count()));
        // Runs last, so the values stored above are already in place when the link is opened.
        followLink();
    }

    @Override
    public void Responsechanel(Ser_Channel response) {
        // Uses Adapter_Channelmain with the "mainchanel" string; the teacher list uses the
        // separate Adapter_Channel_Main.
        Adapter_Channelmain adapter = new Adapter_Channelmain(this, "mainchanel");
        adapter.setData(response.getData());
        show(R.id.rv_channel, adapter);
    }

    @Override
    public void Responce_training(Ser_Trainings response) {
        book(R.id.rv_training, response.getData(), true);
    }

    @Override
    public void Responce_free_files(Ser_Trainings_Free response) {
        book(R.id.rv_free_files, response.getData(), true);
    }

    @Override
    public void Responce_blog(Ser_Blogs response) {
        book(R.id.rv_blog, response.getData(), false);
    }

    @Override
    public void Responce_slider(Ser_Sliders response) {
        // Sliders and stories both go through slider, each into its own horizontal list.
        slider(R.id.rv_slider, response.getData());
    }

    @Override
    public void Responce_Stories(Ser_Stories response) {
        slider(R.id.rv_story, response.getData());
    }

    @Override
    public void Responce_ad(Ser_Sliders response) {
        // Ads, special offers and banners all arrive as Ser_Sliders and share the slider adapter,
        // each in its own list.
        slider(R.id.rv_ad, response.getData());
    }

    @Override
    public void Responce_special_offer(Ser_Sliders response) {
        slider(R.id.rv_special_offer, response.getData());
    }

    @Override
    public void Responce_banner(Ser_Sliders response) {
        slider(R.id.rv_banner, response.getData());
    }

    @Override
    public void Responce_category(Ser_Category response) {
        Adapter_Category adapter = new Adapter_Category(this, "main");
        adapter.setData(response.getData());
        show(R.id.rv_category, adapter);
    }

    @Override
    public void Responce_shop_product(Ser_Trainings response) {
        // Shop products arrive as Ser_Trainings, the same type as trainings, but use the shop
        // adapter instead of the book list.
        Adapter_Shop adapter = new Adapter_Shop(this, "main");
        adapter.setData(response.getData());
        show(R.id.rv_shop, adapter);
    }

    @Override
    public void Responce_tag(Ser_Carets response) {
        // Hashtags use Adapter_Carets with the "all" string.
        Adapter_Carets adapter = new Adapter_Carets(this, "all");
        adapter.setData(response.getData());
        show(R.id.rv_tag, adapter);
    }

    @Override
    public void Responce_teacher(Ser_Teacher response) {
        Adapter_Channel_Main adapter = new Adapter_Channel_Main(this);
        adapter.setData(response.getData());
        show(R.id.rv_teacher, adapter);
    }

    @Override
    public void blockUser() {
        // Returns at once after either block callback has run; nothing in this activity resets the
        // flag.
        if (blocked) return;
        blocked = true;
        // Kept in a field so the click lambda can dismiss it.
        Dialog_CustomeInst = new Dialog_Custom(this, v -> {
            Dialog_CustomeInst.dismiss();
            logout();
        }, Dialog_Search.ICON_WARNING_RED);
        Dialog_CustomeInst.setMessag("حساب کاربری شما مسدود شده است");
        Dialog_CustomeInst.setOkText("\u062e\u064c\u0628");
        Dialog_CustomeInst.setTitle("محدودیت دسترسی");
        // Not cancelable, so the OK button is the only way out: it dismisses the dialog and starts
        // logout.
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }

    @Override
    public void blockDevice() {
        if (blocked) return;
        blocked = true;
        // Unlike blockUser, no dialog waits for the user; logout starts right away.
        Toast.makeText(this, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();
        logout();
    }

    @Override
    public void SetLogOut() {
        // SetLogOut and the three logout result callbacks below all restart Splash the same way.
        restartSplash();
    }

    @Override
    public void showWait_logout() {
        setWait(true);
    }

    @Override
    public void removeWait_logout() {
        setWait(false);
    }

    @Override
    public void onFailure_logout(String t) {
        restartSplash();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        restartSplash();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        restartSplash();
    }

    // Waits of every section share one loading view; failures show the toasts of the other screens.
    @Override public void showWait() { setWait(true); }
    @Override public void removeWait() { setWait(false); }
    /**
     * The home failures also call followLink, so the deep link is still followed when the home
     * request fails.
     */
    @Override public void onServerFailure(Ser_First_Page response) { failure(true); followLink(); }
    @Override public void onFailure(String appErrorMessage) { failure(false); followLink(); }
    @Override public void showWaitchanel() { setWait(true); }
    @Override public void removeWaitchanel() { setWait(false); }
    /**
     * Failures of the other sections only show a toast and leave the deep link alone.
     */
    @Override public void onServerFailurechanel(Ser_Channel response) { failure(true); }
    @Override public void onFailurechanel(String appErrorMessage) { failure(false); }
    @Override public void showWait_training() { setWait(true); }
    @Override public void removeWait_training() { setWait(false); }
    @Override public void onServerFailure_training(Ser_Trainings response) { failure(true); }
    @Override public void onFailure_training(String appErrorMessage) { failure(false); }
    @Override public void showWait_slider() { setWait(true); }
    @Override public void removeWait_slider() { setWait(false); }
    @Override public void onServerFailure_slider(Ser_Sliders response) { failure(true); }
    @Override public void onFailure_slider(String appErrorMessage) { failure(false); }
    @Override public void showWait_Stories() { setWait(true); }
    @Override public void removeWait_Stories() { setWait(false); }
    @Override public void onServerFailure_Stories(Ser_Stories response) { failure(true); }
    @Override public void onFailure_Stories(String appErrorMessage) { failure(false); }
    @Override public void showWait_category() { setWait(true); }
    @Override public void removeWait_category() { setWait(false); }
    @Override public void onServerFailure_category(Ser_Category response) { failure(true); }
    @Override public void onFailure_category(String appErrorMessage) { failure(false); }
    @Override public void showWait_ad() { setWait(true); }
    @Override public void removeWait_ad() { setWait(false); }
    @Override public void onServerFailure_ad(Ser_Sliders response) { failure(true); }
    @Override public void onFailure_ad(String appErrorMessage) { failure(false); }
    @Override public void showWait_special_offer() { setWait(true); }
    @Override public void removeWait_special_offer() { setWait(false); }
    @Override public void onServerFailure_special_offer(Ser_Sliders response) { failure(true); }
    @Override public void onFailure_special_offer(String appErrorMessage) { failure(false); }
    @Override public void showWait_banner() { setWait(true); }
    @Override public void removeWait_banner() { setWait(false); }
    @Override public void onServerFailure_banner(Ser_Sliders response) { failure(true); }
    @Override public void onFailure_banner(String appErrorMessage) { failure(false); }
    @Override public void showWait_shop_product() { setWait(true); }
    @Override public void removeWait_shop_product() { setWait(false); }
    @Override public void onServerFailure_shop_product(Ser_Trainings response) { failure(true); }
    @Override public void onFailure_shop_product(String appErrorMessage) { failure(false); }
    @Override public void showWait_free_files() { setWait(true); }
    @Override public void removeWait_free_files() { setWait(false); }
    @Override public void onServerFailure_free_files(Ser_Trainings_Free response) { failure(true); }
    @Override public void onFailure_free_files(String appErrorMessage) { failure(false); }
    @Override public void showWait_blog() { setWait(true); }
    @Override public void removeWait_blog() { setWait(false); }
    @Override public void onServerFailure_blog(Ser_Blogs response) { failure(true); }
    @Override public void onFailure_blog(String appErrorMessage) { failure(false); }
    @Override public void showWait_tag() { setWait(true); }
    @Override public void removeWait_tag() { setWait(false); }
    @Override public void onServerFailure_tag(Ser_Carets response) { failure(true); }
    @Override public void onFailure_tag(String appErrorMessage) { failure(false); }
    @Override public void showWait_teacher() { setWait(true); }
    @Override public void removeWait_teacher() { setWait(false); }
    @Override public void onServerFailure_teacher(Ser_Teacher response) { failure(true); }
    @Override public void onFailure_teacher(String appErrorMessage) { failure(false); }

    @Override
    protected void onDestroy() {
        // Tells the presenter before the activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }
}
