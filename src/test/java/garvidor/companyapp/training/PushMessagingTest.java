/*
 * Feeds RemoteMessage bundles to MyFirebaseMessagingService under Robolectric. The tests check the
 * notifications it posts and the screen each notification's tap intent targets. setUp fills the
 * static Splash.CONFIGS with 50 enabled entries of types 1 to 50 and starts the service; tearDown
 * empties that list again because it outlives each test. tap posts a message with a fixed title,
 * body and link "x-1" under a given id and returns the intent saved in that notification's content
 * PendingIntent. Tests change the login state and the config list between taps to select other
 * targets.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import apistub.ApiServer;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.PushNotification.MyFirebaseMessagingService;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ClsSharedPreference pref = new ClsSharedPreference(app);
    /**
     * Shadow of the system notification manager, used to read back the notifications the service
     * posts.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    private MyFirebaseMessagingService service;
    private String image; // the next push's image URL, or none

    @Before
    public void setUp() {
        // Cleared first because the list is static and may still hold entries from elsewhere.
        Splash.CONFIGS.clear();
        for (int t = 1; t <= 50; t++) {
            Obj_Configs c = new Obj_Configs();
            // Index i holds type i + 1, so CONFIGS.get(11) is the entry of type 12.
            c.setType(t);
            c.setStatus(1);
            Splash.CONFIGS.add(c);
        }
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @After
    public void tearDown() {
        Splash.CONFIGS.clear();
    }

    /** Receives a push of that action_type (link "x-1") and returns its notification's tap intent. */
    private Intent tap(String actionType, int id) {
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.notification.title", "دوره جدید");
        b.putString("gcm.notification.body", "متن اعلان");
        b.putString("action_type", actionType);
        b.putString("link", "x-1");
        // tap reads the notification back by this id, so every call in a test must pass a distinct
        // id or it would find an earlier one.
        b.putString("id_push", "" + id);
        // The image key is added only when the image field is set, which lets one test compare
        // pushes with and without a picture.
        if (image != null) b.putString("gcm.n.image", image);
        service.onMessageReceived(new RemoteMessage(b));
        // Returns the Intent wrapped by the notification's content PendingIntent, that is, the
        // screen a tap would open.
        return shadowOf(notifications.getNotification(id).contentIntent).getSavedIntent();
    }

    private static void assertScreen(Intent intent, Class<?> screen, String extra) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null extra checks only the target class. Otherwise the named extra must carry the
        // pushed link "x-1".
        if (extra != null) assertEquals("x-1", intent.getStringExtra(extra));
    }

    @Test
    public void aPushPostsOneNotificationThatOpensItsScreen() {
        pref.setLoginUser("u-1001", "tok-1001");
        TestApp.server();
        image = "https://app.example/files/img/push.png";
        tap("singlechannel", 6);
        String picture = Notification.BigPictureStyle.class.getName();
        // A push with an image uses the BigPictureStyle template.
        assertEquals(picture, notifications.getNotification(6).extras.getString(Notification.EXTRA_TEMPLATE));
        image = null; // a push without an image shows none
        Intent intent = tap("singlechannel", 7);
        // Both notifications stay posted because they used different ids, 6 and 7.
        assertEquals(2, notifications.getAllNotifications().size());
        Notification n = notifications.getNotification(7);
        assertNotEquals(picture, n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("دوره جدید", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("متن اعلان", n.extras.getString(Notification.EXTRA_TEXT));
        assertScreen(intent, Act_ChannelSingle.class, "uuid");
    }

    @Test
    public void eachActionTypeOpensItsScreenAndLoggedOutOnesOpenSplash() {
        // Each row holds an action type, the screen it must open, and the extra expected to carry
        // the link, or null when none is checked.
        Object[][] loggedIn = {
                {"forum", Act_ForumSingle.class, "message_uuid"}, {"discuss", Act_DiscussSingle.class, "message_uuid"},
                {"comment", Act_Training_Single_Percent.class, "product_uuid"},
                {"commentchannelpost", Act_ChannelComment.class, "messageTitle_uuid"},
                {"commentshopproduct", Act_CommentProduct.class, "product_uuid"}, {"message", Act_Message.class, null},
                {"openapp", Splash.class, null}, {"shared", Act_Shared.class, null},
                {"shopproduct", Act_ShopProductSingle.class, "product_uuid"},
                {"category", Act_Category_Single.class, "product_uuid"},
                {"course", Act_Course_Single_New.class, "product_uuid"},
                {"training", Act_Training_Single_Percent.class, "product_uuid"}, {"unknown", Splash.class, null}};
        pref.setLoginUser("u-1001", "tok-1001");
        // Pre-increment makes the first id 101, and each later tap takes the next one.
        int id = 100;
        for (Object[] c : loggedIn) assertScreen(tap((String) c[0], ++id), (Class<?>) c[1], (String) c[2]);
        // Each row holds a web action and the expected data string: "close" yields an empty one,
        // and the others wrap "x-1" in a site URL.
        String[][] web = {{"close", ""}, {"instagram", "http://instagram.com/_u/x-1"},
                {"telegram", "http://telegram.me/x-1"}, {"linksite", "http://x-1"}};
        for (String[] w : web) {
            Intent intent = tap(w[0], ++id);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(w[1], intent.getDataString());
        }
        // Disabling type 12 sends "training" to Act_Training_Single instead of the percent screen
        // it opened above.
        Splash.CONFIGS.get(11).setStatus(0);
        assertScreen(tap("training", ++id), Act_Training_Single.class, "product_uuid");
        // Leaves only types 1 to 3. "training" still falls back to Act_Training_Single when its
        // entry is missing.
        Splash.CONFIGS.subList(3, 50).clear(); // a server's shorter list
        assertScreen(tap("training", ++id), Act_Training_Single.class, "product_uuid");
        // After logout, each of these four actions opens Splash instead of its own screen.
        pref.logoutUser();
        for (String a : new String[]{"singlechannel", "commentchannelpost", "commentshopproduct", "message"})
            assertScreen(tap(a, ++id), Splash.class, null);
    }

    @Test
    public void newTokenIsSentOnlyOnceAnApiUrlIsStored() {
        ApiServer server = TestApp.server();
        pref.setLoginUser("u-1001", "tok-1001");
        service.onNewToken("push-0");
        // With no API URL stored, the new token is not sent.
        assertTrue(server.pushTokens.isEmpty());
        pref.setApiUrl("https://app.example/api/");
        service.onNewToken("push-1");
        // Polls under the server's lock until the token stored for u-1001 is push-1, the token
        // received after the API URL was set.
        TestApp.waitUntil(() -> {
            synchronized (server) {
                return "push-1".equals(server.pushTokens.get("u-1001"));
            }
        });
    }
}
