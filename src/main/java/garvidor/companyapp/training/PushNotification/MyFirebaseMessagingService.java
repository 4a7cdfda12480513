/*
 * Receives Firebase Cloud Messaging pushes and turns each one that has a notification part into a
 * system notification, and reports refreshed push tokens to the app's API. onMessageReceived
 * copies the title, body, image URL, action type, link and push id into instance fields. notif
 * then reads those fields to build the notification, choose the screen or view intent for the
 * action type, and post it under the push id. The fields are shared state between these two calls,
 * so notif must run only after onMessageReceived has filled them. onNewToken stores a new token in
 * shared preferences and, when an API base URL is known, passes it to Send_PushToken.
 */
package garvidor.companyapp.training.PushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Inject
    public RetrofitApiInterface apiInterface;
    public Context context;
    public String title;
    /**
     * Starts as an empty string but is replaced by the "link" data value on every handled message,
     * so it can become null when that key is absent.
     */
    public String link = "";
    public String imageUrl;
    public String actionType;
    public String body;
    /**
     * Parsed from the "id_push" data value and used both as the notification id and as the
     * PendingIntent request code.
     */
    public int pushId;
    private ClsSharedPreference sharedPreference;
    private DbAdapter dbAdapter;
    /**
     * Holds the same list object as Splash.CONFIGS; it is assigned, not copied, on each message.
     */
    private List<Obj_Configs> configs;

    /**
     * Downloads and decodes an image on the calling thread. A malformed URL is also an
     * IOException, so any network or URL failure returns null, and BitmapFactory returns null for
     * undecodable data. The finally block disconnects on both the success and failure paths.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before the finally block disconnects the
            // connection.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Fire-and-forget: the result is only logged, so a failed upload is never retried here.
     * onNewToken passes status 0.
     */
    public void Send_PushToken(String token, String uuid, String push_token, String unique_id, String mac, int status) {
        Log.i("Send_PushToken: ", push_token);
        // Builds a fresh Retrofit service from the stored API URL on each call. It reads
        // sharedPreference, which must already be set, as onNewToken does before calling this
        // method.
        ApiClient.getClient(sharedPreference.getApiUrl()).create(RetrofitApiInterface.class)
                .Send_PushTokenService(token, uuid, push_token, unique_id, mac, status, 18)
                .enqueue(new Callback<Ser_User_Update>() {
                    @Override
                    public void onFailure(Call<Ser_User_Update> call, Throwable t) {
                        Log.e("faaaal", t.toString());
                    }

                    @Override
                    public void onResponse(Call<Ser_User_Update> call, Response<Ser_User_Update> response) {
                        // Only a response with a non-null body is logged; error responses and
                        // empty bodies pass silently.
                        if (response != null) {
                            if (response.body() != null) {
                                Log.e("faaaal", push_token);

                            }
                        }
                    }
                });
    }

    /**
     * Builds and posts one notification from the fields set by onMessageReceived. Using id_push as
     * the request code gives each push its own PendingIntent, so pushes with different ids keep
     * separate extras instead of sharing one.
     */
    public void notif(int id_push) {
        // Built from the app name only, so every push lands in the same channel.
        String CHANNEL_ID = "اعلان " + context.getResources().getString(R.string.app_name);// The id of the channel.
        // With an image URL, getBitmapFromURL is called twice, fetching the image once for the
        // large icon and once for the big picture. A failed fetch leaves that part null, and the
        // notification is still posted with the text.
        NotificationCompat.Builder builder = imageUrl == null ? new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setChannelId(CHANNEL_ID) :
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setChannelId(CHANNEL_ID)
                        .setLargeIcon(getBitmapFromURL(imageUrl))
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(imageUrl)));
        // Auto-cancel removes the notification when tapped. Before Android O the priority decides
        // heads-up display; from O the channel importance set below governs it.
        builder.setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(true);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Android reads the first value as the delay before vibrating, then alternates on and off.
        // This gives a 1000 ms pause, 1000 ms vibration, 1000 ms pause, 1000 ms vibration and a
        // final 1000 ms pause.
        long[] pattern = new long[]{1000, 1000, 1000, 1000, 1000};
        builder.setVibrate(pattern);
        // Stays null when the Instagram content intent has already been set
        Intent intent = null;
        // Each case picks a target screen and the extra key it expects. Any action name not listed
        // falls to default and opens Splash.
        switch (actionType) {
            case "singlechannel":
                // Screens that need a signed-in user fall back to Splash when isLoggedIn is false;
                // the same pattern recurs in the other comment and message cases.
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(context, Act_ChannelSingle.class);
                    intent.putExtra("uuid", link);
                } else {
                    intent = new Intent(context, Splash.class);
                }

                break;
            case "forum":
                intent = new Intent(context, Act_ForumSingle.class);
                intent.putExtra("message_uuid", link);
                break;
            case "discuss":
                intent = new Intent(context, Act_DiscussSingle.class);
                intent.putExtra("message_uuid", link);
                break;
            case "comment":
                // Reads the twelfth config entry; a shorter Splash.CONFIGS selects the plain screen.
                // Type 12 with status 1 selects the percent-based training screen; the same rule
                // is repeated under "training".
                if (configs.size() > 11 && configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1) {
                    intent = new Intent(context, Act_Training_Single_Percent.class);
                    intent.putExtra("product_uuid", link);

                } else {
                    intent = new Intent(context, Act_Training_Single.class);
                    intent.putExtra("product_uuid", link);

                }
                break;
            case "commentchannelpost":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(context, Act_ChannelComment.class);
                    intent.putExtra("messageTitle_uuid", link);

                } else {
                    intent = new Intent(context, Splash.class);

                }

                break;
            case "commentshopproduct":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(context, Act_CommentProduct.class);
                    intent.putExtra("product_uuid", link);
                } else {
                    intent = new Intent(context, Splash.class);
                }
                break;
            case "message":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(context, Act_Message.class);
                } else {
                    intent = new Intent(context, Splash.class);
                }
                break;
            case "openapp":
                intent = new Intent(context, Splash.class);
                break;
            case "close":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                break;
            case "instagram":

                // The "_u/" form of the profile URL is aimed at the Instagram app through
                // setPackage, and its PendingIntent is attached here directly, so intent stays
                // null.
                Uri uri = Uri.parse(Global.BASE_URL_INSTAGRAM + "_u/" + link);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage(Global.INSTAGRAM_PACKAGE);
                try {
                    builder.setContentIntent(PendingIntent.getActivity(this, id_push, likeIng, Global.getFlag()));
                } catch (ActivityNotFoundException e) {
                    // In the catch branch, the plain profile URL without "_u/" or a package is
                    // opened by whatever handles the view intent; the code after the switch
                    // attaches it.
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Global.BASE_URL_INSTAGRAM + link));
                    break;
                }
                break;
            case "telegram":
                String telegramUrl;
                if (!link.contains("https://"))
                    telegramUrl = Global.BASE_URL_TELEGRAM + link;
                else
                    telegramUrl = link;


                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl));
                break;
            case "shared":
                intent = new Intent(context, Act_Shared.class);
                break;
            case "linksite":
                String url = link;
                if (!url.contains("http://")  && !url.contains("https://")){
                     url = "http://" + link;
                }

                URL u = null;
                try {
                    u = new URL(url);
                } catch (MalformedURLException e) {
                    Log.v("myApp", "bad url entered");
                }
                // A link that is no URL leaves the notification without a tap action.
                if (u != null)
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(u.toString()));
                break;
            case "shopproduct":

                // The shop product, category, course and training screens all read their id from
                // the "product_uuid" extra.
                intent = new Intent(context, Act_ShopProductSingle.class);
                intent.putExtra("product_uuid", link);

                break;
            case "category":
                intent = new Intent(context, Act_Category_Single.class);
                intent.putExtra("product_uuid", link);

                break;
            case "course":
                intent = new Intent(context, Act_Course_Single_New.class);
                intent.putExtra("product_uuid", link);

                break;
            case "training":
                if (configs.size() > 11 && configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1) {
                    intent = new Intent(context, Act_Training_Single_Percent.class);
                    intent.putExtra("product_uuid", link);


                } else {
                    intent = new Intent(context, Act_Training_Single.class);
                    intent.putExtra("product_uuid", link);

                }
                break;
            default:
                intent = new Intent(context, Splash.class);
                break;

        }
        // intent is null after the Instagram success path and after a linksite link that fails URL
        // parsing; in those cases no content intent is set here.
        if (intent != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(this, id_push, intent, Global.getFlag());
            builder.setContentIntent(pendingIntent);
        }

        // Creating the channel on every push is allowed, because re-creating an existing id only
        // updates its name. The channel's visible name therefore becomes the latest push title.
        NotificationManager mNotificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The user-visible name of the channel.
        // Create the channel object with the unique ID CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // A push that reuses an earlier id_push replaces that notification instead of adding a new
        // one.
        mNotificationManager.notify(id_push, builder.build());


    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Messages with only a data part are ignored here, because every value notif needs is read
        // inside this branch.
        if (remoteMessage.getNotification() != null) {
            sharedPreference = new ClsSharedPreference(this);
            context = this;
            Map<String, String> data = remoteMessage.getData();
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();

            // imageUrl is set from each message, and is null when the message has no image.
            imageUrl = null;
            if (remoteMessage.getNotification().getImageUrl() != null)
                imageUrl = remoteMessage.getNotification().getImageUrl().toString();

            actionType = data.get("action_type");
            link = data.get("link");
            // The "id_push" value must be a decimal integer string, because Integer.parseInt
            // throws for null or non-numeric text.
            pushId = Integer.parseInt(data.get("id_push"));
            sharedPreference = new ClsSharedPreference(context);
            dbAdapter = new DbAdapter(context);
            // Configs are taken from Splash.CONFIGS at delivery time, so the comment and training
            // cases see whatever that list holds at that moment.
            configs = Splash.CONFIGS;

            // Called only after every field above is set, since notif reads those fields rather
            // than taking them as parameters.
            notif(pushId);

        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        sharedPreference = new ClsSharedPreference(this);
        // The token is saved before the upload check, so it is kept locally even when nothing is
        // sent.
        sharedPreference.set_push_token(token);

        // No upload happens while the stored API URL is empty. Otherwise the token is sent with
        // the stored API token, uuid, device id and MAC address, and status 0.
        if (!sharedPreference.getApiUrl().equals("")) {
            Send_PushToken(sharedPreference.get_api_token(), sharedPreference.get_uuid(), token, Global.getDeviceId2(this), Global.getMacAddr(), 0);
        }
    }
}
