/*
 * Application class that sets up app-wide state at startup and holds static helpers used across
 * screens. The helpers route push actions to in-app screens or external apps, convert units and
 * byte counts, read screen and device values, decrypt local files and hand PDFs to an external
 * reader. onCreate stores the application context in the static context field, and
 * NetworkConnection, getDeviceId_2 and getAppContext read that field, so they need onCreate to
 * have run. getGitHubComponent lazily builds the Dagger graph from the AppModule and preference
 * store created in onCreate. One ProviderFindFile is cached statically and shared by the
 * cache-clearing, hidden-storage and PDF helpers.
 */
package garvidor.companyapp.training.Component;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.session.MediaSession;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.NetworkInterface;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.DriverManager;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_DownloadPdfReader;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.sdStorage.ProviderFindFile;
import garvidor.companyapp.training.Network.AppModule;
import garvidor.companyapp.training.Network.ApplicationComponent;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetComponent;
import garvidor.companyapp.training.Network.NetModule;
import garvidor.companyapp.training.R;

public class Global extends MultiDexApplication {
    public static final int DIVICE_OS = 0;
    public static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    /**
     * Each base URL is joined directly to a username or path. For example, IntentMain builds
     * Instagram and Telegram addresses as BASE_URL_INSTAGRAM + "_u/" + name and BASE_URL_TELEGRAM
     * + name.
     */
    public static final String BASE_URL_WHATSAPP = "https://api.whatsapp.com/send?phone=";
    public static final String BASE_URL_TELEGRAM = "http://telegram.me/";
    public static final String BASE_URL_TELEGRAM_CHANNEL = "https://t.me/";
    public static final String BASE_URL_YOUTUBE = "https://youtube.com/";
    public static final String BASE_URL_INSTAGRAM = "http://instagram.com/";
    public static final String BASE_URL_TWITTER = "https://twitter.com/";
    public static final String BASE_URL_FACEBOOK = "https://facebook.com/";
    public static boolean isplaying = false;
    public static boolean add_user = false;
    /* ===>  اطلاعات شرکت*/
    public static String BASE_URL = "http://app.client.example/api/";

    public final static String FINISH_DOWNLOAD = "finish_download";
    public final static String DELETE_PROGRESS = "delete_string";
    public final static String PAUSE_PROGRESS = "pause_string";
    public final static String PLAY_PROGRESS = "player_string";
    public final static String STATE_PROGRESS = "state_string";
    public final static String COUNTDOWN = "countdown_string";
    public final static String COUNTDOWN_FINISH = "countdownfinish_string";
    /**
     * onCreate resets this to an empty string on every process start.
     */
    public static String AGENT_UUID = "";

    public static String refreshedToken;

    public static final String RULES_URL = "http://privacy.vendor.example/terms";
    public static String BASE_GARVIDOR = "https://academy.vendor.example/";

    /**
     * getProviderFindFile creates this on first use. It is then kept for the life of the process.
     */
    private static ProviderFindFile findPathFile;

    /* ===>  pdf viewer مشخصات نسخه ی*/
    public static String BASE_GARVIDOR_PDF = "http://panel.vendor.example/uploads/application/pdfReader_V4.apk";
    /**
     * isPackageInstalledCheckVersion compares the installed reader's versionCode against this
     * minimum. Raising it sends users with older readers to the download dialog.
     */
    public static int BASE_GARVIDOR_PDF_VERSION = 4;
    /**
     * These key bytes both decrypt files in createByteArrayOfFile and travel to the external PDF
     * reader as its "key" extra. For AES, the byte length must be 16, 24 or 32, otherwise cipher
     * init fails and the decrypt helper returns an empty array.
     */
    public static String key_file = "REPLACE_WITH_KEY";
    public static String key_token = "REPLACE_WITH_TKN";
    /**
     * getActionBarHeight writes this cache. If the theme attribute cannot be resolved, the
     * previous value (initially 0) is returned.
     */
    public static int actionBarHeight;
    public static MediaSession mMediaSession;
    public static final String PACKAGE_PDFREADER = "com.mpt.pdfreader";
    public static final String PACKAGE_PDFREADER_TYPEFile = "typeFile";
    private NetComponent mNetComponent;
    /**
     * getGitHubComponent builds this once. Being static, the same graph is shared by every caller.
     */
    public static ApplicationComponent applicationComponent;
    private ClsSharedPreference sharedPreference;
    /**
     * onCreate sets this to the application context, not an Activity, so it cannot be cast to
     * Activity.
     */
    public static Context context;
    public static AppModule appModule;

    /**
     * Dispatches by ActionId first, then Action. ActionId 1 plays a video, ActionId 0 picks a
     * screen or external app by Action, and any other ActionId does nothing. Url carries a uuid,
     * web address or username depending on Action, and ImageFile a video name or image. Actions 1,
     * 3 and 2 cast context to Activity for a transition, so those callers must pass an Activity.
     */
    public static void IntentMain(Context context, int ActionId, int Action, String PackageName, String Url, String ImageFile){
        ClsSharedPreference preference      = new ClsSharedPreference(context);
        Log.i("pushTest", "IntentMain: 1");

        Intent intent;
        if (ActionId==1){
            // The full video path is the stored file URL prefix followed by the file name, with no
            // separator added.
            String file_name=preference.get_file_url()+ImageFile;
            intent=new Intent(context,Act_VideoPlayer.class);
            intent.putExtra("file_name", file_name);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }
        else if (ActionId==0){
            Log.i("pushTest", "IntentMain: 2");

            // Action 0 opens an in-app page chosen by PackageName ("category", "training" or
            // "course") with Url as product_uuid. Any other name starts nothing, and PackageName
            // must not be null.
            if (Action==0){
                Log.i("pushTest", "IntentMain: 3");

                if (PackageName.equals("category")){
                    intent = new Intent(context, Act_Category_Single.class);
                    intent.putExtra("product_uuid", Url);
                    context.startActivity(intent);
                    Log.i("pushTest", "IntentMain: category");
                }
                else if (PackageName.equals("training")){
                    Log.i("pushTest", "IntentMain: training");
                    // The stored percent flag decides which of the two training screens opens for
                    // the same uuid.
                    if (preference.get_Percent_Active())
                        intent = new Intent(context, Act_Training_Single_Percent.class);
                    else
                        intent = new Intent(context, Act_Training_Single.class);

                    intent.putExtra("product_uuid", Url);
                    context.startActivity(intent);
                    Log.i("pushTest", "IntentMain: training 1");

                }
                else if (PackageName.equals("course")){
                    intent = new Intent(context, Act_Course_Single_New.class);
                    intent.putExtra("product_uuid", Url);
                    context.startActivity(intent);
                    Log.i("pushTest", "IntentMain: course ");

                }
                // Returning here skips the scale transition applied after the chain.
                return;
            }

            else if (Action==1){
                String text= String.valueOf(Url);

                if (!text.startsWith("www.") && !text.startsWith("http://") && !text.startsWith("https://")){
                    text = "www." + text;}
                if (!text.startsWith("http://") && !text.startsWith("https://")){
                    text = "http://" + text;}
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(text));
                context.startActivity(intent);
            }

            else if (Action==2){
                // The "_u/" form targets the Instagram app via setPackage. If that app is absent,
                // ActivityNotFoundException falls back to the plain profile URL for any handler,
                // and then the shared transition at the end runs.
                Uri uri = Uri.parse(BASE_URL_INSTAGRAM+"_u/" + Url);

                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                likeIng.setPackage(INSTAGRAM_PACKAGE);

                try {
                    context.startActivity(likeIng);
                    ((Activity)context).overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);
                    // On success the transition was already applied, so returning prevents
                    // applying it twice.
                    return;

                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(BASE_URL_INSTAGRAM + Url)));
                }

            }
            else if (Action==3){
                String username = String.valueOf(Url);
                Uri uri = Uri.parse(BASE_URL_TELEGRAM+username);
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW, uri);

                // Restricting the package makes the Telegram app handle the link. The catch
                // reopens the same URI without that restriction.
                telegramIntent.setPackage(TELEGRAM_PACKAGE);

                try {
                    context.startActivity(telegramIntent);

                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BASE_URL_TELEGRAM+username)));
                }
            }

            else if (Action == 4){
                // The viewer is given a one-element list with count 1 and position 1.
                ArrayList<String> upload_imgs = new ArrayList<>();
                upload_imgs.add(ImageFile);
                intent = new Intent(context, Act_ShowPic_adpter.class);
                intent.putExtra("img_count", 1);
                intent.putExtra("img_position", 1);
                intent.putStringArrayListExtra("img_url", upload_imgs);
                context.startActivity(intent);
                return;

            }
            else if (Action == 5){
                intent = new Intent(context, Act_ShopProductSingle.class);
                intent.putExtra("product_uuid", Url);
                context.startActivity(intent);
                return;
            }
            else if (Action == 6){
                intent = new Intent(context,Act_Shared.class);
                context.startActivity(intent);
                return;

            }
            else if (Action == 7){
                // Action 7 and Action 77 open the same subscription page. They differ only in that
                // 7 also passes a title extra.
                intent = new Intent(context, Act_Category_Single.class);
                intent.putExtra("typePage", "subscription");
                intent.putExtra("title", "کلوپ 1 درصدی ها");
                context.startActivity(intent);
                return;
            }
            else if (Action == 77){
                intent = new Intent(context, Act_Category_Single.class);
                intent.putExtra("typePage", "subscription");
                context.startActivity(intent);
                return;
            }
            else {
                // Unknown Action values start nothing and skip the transition.
                return;
            }
            ((Activity)context).overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);

        }
    }

    /**
     * Scales by the display density and truncates. For example, 16 dp at density 2.0 gives 32 px,
     * and 15 dp at density 1.5 gives 22 px.
     */
    public static int converDpToPixel(int dp, Context context) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * exp is the whole power of the unit that fits. For example, 1536 with binary units gives exp
     * 1 and 1536/1024 = 1.5, so "1.5 KB". With SI units, 1500 gives "1.5 kB". Values below the
     * unit are printed raw, as in "999 B". String.format uses the default locale, so the decimal
     * separator can vary.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        return (String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre));

    }

    /**
     * Same arithmetic as humanReadableByteCount, but it omits the trailing "B" and marks binary
     * units with "i". For example, 1536 binary gives "1.5 Ki", and 2000000 SI gives "2.0 M".
     */
    public static String humanReadableByteCountMg(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return (String.format("%.1f %s", bytes / Math.pow(unit, exp), pre));

    }

    /**
     * Linear search returning the index of the first config whose type matches. Callers get -1
     * when none matches and must check for it before indexing.
     */
    public static int getPositionTypeConfig(List<Obj_Configs> config, int Type) {
        for (int i = 0; i < config.size(); i++) {
            if (config.get(i).getType() == Type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Always returns FLAG_IMMUTABLE, which Android 12 and later require a PendingIntent to declare
     * (or its mutable counterpart).
     */
    public static int getFlag() {
        return PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * Reads the static context, so it needs onCreate to have run. It returns false when there is
     * no active network, which getActiveNetworkInfo reports as null.
     */
    public static boolean NetworkConnection() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Casts context to Activity to reach its window manager. It returns the default display width
     * in pixels, and the height variant below returns the height the same way.
     */
    public static int getSizeScreen(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getSizeScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Returns the same ANDROID_ID as getDeviceId and getDeviceId2, but through the static
     * application context.
     */
    public static String getDeviceId_2() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Generate a unique ID value from the device
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    public static String getDeviceId2(Context context) {

        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    public static void permition() {

    }
    /**
     * Resolves the theme's actionBarSize attribute to pixels and also stores it in the static
     * actionBarHeight.
     */
    public static int getActionBarHeight(Context context) {

        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    /**
     * log is the whole number of 1024 steps: floor(log2(size)/10). For example, 1536 gives log2 ≈
     * 10.58, so log 1, divider 1024, 1.5 and "1.5" followed by the kilobyte label with no space.
     * For size 0, log2 is -Infinity and the int cast gives Integer.MIN_VALUE; times 10 wraps to 0,
     * so divider is 1 and the result is "0" with no label. Sizes of 2^40 and above also get no
     * label.
     */
    public static String getFileSize(long size) {
        int log = (int) (log2(size) / 10);
        long divider = (long) Math.pow(2, log * 10);

        double r_size = size / (divider * 1.0);

        //decimal format
        DecimalFormat df = new DecimalFormat("#.##");

        String title;
        switch (log) {
            case 0:
                title = "بایت";
                break;
            case 1:
                title = "کیلوبایت";
                break;
            case 2:
                title = "مگابایت";
                break;
            case 3:
                title = "گیگابایت";
                break;

            default:
                title = "";
                break;
        }

        return df.format(r_size) + title;
    }

    /**
     * Natural-log ratio. Zero gives -Infinity and negative input gives NaN.
     */
    public static double log2(long n) {
        return Math.log(n) / Math.log(2);
    }

    /**
     * True on Android 11 (API 30) and above, false below.
     */
    public static boolean checkNotNeedPermissionStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        return false;
    }

    public static boolean checkEnvoirmentHide(Context context) {
        return getProviderFindFile(context).checkEnvoirmentHide();
    }

    /**
     * The context from the first call builds the shared instance. Contexts passed on later calls
     * are ignored.
     */
    public static ProviderFindFile getProviderFindFile(Context context) {
        if (findPathFile == null)
            findPathFile = new ProviderFindFile(context);
        return findPathFile;
    }

    /**
     * Keeps only the last path segment and reverses the part before its last dot, keeping the
     * extension. For example, "dir/abc.pdf" becomes "cba.pdf" and "a.b.pdf" becomes "b.a.pdf". A
     * name without a dot is returned unreversed. The PDF opener looks files up by this transformed
     * name.
     */
    public static String namefileEncrtput(String nameTemp){
        String filename = nameTemp.substring(nameTemp.lastIndexOf("/") + 1);
        if (filename.contains(".")) {
            String startPart = new StringBuilder(filename.substring(0, filename.lastIndexOf('.'))).reverse().toString();
            String endPart = filename.substring(filename.lastIndexOf('.'));

            filename = startPart + endPart;

        }
        return filename;
    }

    /**
     * Deletes only the direct entries of the video cache directory. File.delete fails on non-empty
     * subdirectories, so nested content stays.
     */
    public static void clearCache(Context context) {
        File dir = new File(getProviderFindFile(context).getDirVideoCache());
        if (dir.isDirectory()) {
            String[] childs = dir.list();
            for (int s = 0; s < childs.length; s++) {
                File f = new File(dir, childs[s]);
                f.delete();
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super so that classes in secondary dex files can load before the
        // rest of startup.
        MultiDex.install(this);
    }

    /**
     * Looks only at the interface named "wlan0" and formats each byte as two uppercase hex digits
     * joined by colons. For example, bytes 0x0A and 0x1B give "0A:1B". It returns "" when that
     * interface is absent, has no hardware address, or any exception occurs.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static Context getAppContext() {
        return Global.context;
    }



    /**
     * Installation is inferred from getPackageInfo not throwing NameNotFoundException.
     */
    private static boolean isPackageInstalled(Context context,String packagename) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * True only if the package exists and its integer versionCode is at least
     * BASE_GARVIDOR_PDF_VERSION. For example, installed 3 against minimum 4 gives false.
     */
    private static boolean isPackageInstalledCheckVersion(Context context,String packagename) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packagename, 0);
            int verCode = pInfo.versionCode;
            if (verCode >= BASE_GARVIDOR_PDF_VERSION) {
                return true;
            }else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Reads the whole file into one array sized by its length, then decrypts it with AES in CBC
     * mode without padding. The key is key_file and the IV is the bytes of a constant string. Any
     * caught exception ends in the empty array at the end, so callers treat an empty result as
     * failure.
     */
    public static byte[] createByteArrayOfFile(String file) {
        File videoFile = new File(file);

        try {
            byte[] iv = "0000000000000000".getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(key_file.getBytes(), "AES");
            // Without padding, the input length must be a multiple of 16. Otherwise doFinal throws
            // IllegalBlockSizeException and an empty array is returned.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));

            FileInputStream stream = null;
            try {
                stream = new FileInputStream(videoFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            int size = (int) videoFile.length();
            byte[] bytes = new byte[size];
            try (BufferedInputStream input = new BufferedInputStream(stream)) {
                input.read(bytes, 0, bytes.length);
            }

            // With no padding removed, the output has the same length as the encrypted input.
            return cipher.doFinal(bytes);

        } catch (FileNotFoundException e) {
            DriverManager.println("File not found$e");
        } catch (IOException ioe) {
            DriverManager.println("Exception while reading file $ioe");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return new byte[]{};

    }

    /**
     * When the reader app is absent, or present but older than the required version, a toast and
     * the download dialog are shown, each with its own message. Otherwise the encrypted file is
     * found under its transformed name with type 3 and sent to the reader through a content URI.
     */
    public static void openWithExternalPdfReaderGarvidor(String name_url, Context context) {
        Intent intent;
        if (isPackageInstalled(context,PACKAGE_PDFREADER)) {
            if (isPackageInstalledCheckVersion(context,PACKAGE_PDFREADER)){
                String nameTemp = namefileEncrtput(name_url);
                File file_temp = Global.getProviderFindFile(context).getFileByType(nameTemp,3);
                if (file_temp.exists()) {
                    // The authority must match a FileProvider declared for this app, otherwise
                    // getUriForFile throws IllegalArgumentException.
                    Uri fileUri = FileProvider.getUriForFile(context, "garvidor.companyapp.successsecret.provider", file_temp);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // Marks the stream as encrypted and passes key_file so the reader can decrypt
                    // it itself.
                    shareIntent.putExtra(PACKAGE_PDFREADER_TYPEFile,"encrypte");
                    shareIntent.putExtra("key",Global.key_file);
                    shareIntent.setPackage(PACKAGE_PDFREADER);
                    // Grants the reader temporary read access to the content URI. Without it, the
                    // reader could not open the stream.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // Verify the intent will resolve to at least one activity
                    if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(shareIntent);
                    } else {
                        Log.e("PDF", "No app found to handle PDF intent");
                    }
                } else {
                    Log.e("File Error", "File not found!");
                }
            }
            else {
                Toast.makeText(context, "ابتدا پی دی اف خوان نسخه آخر را دانلود نمایید", Toast.LENGTH_SHORT).show();
                intent = new Intent(context,Dialog_DownloadPdfReader.class);
                context.startActivity(intent);

            }

        }
        else {
            Toast.makeText(context, "ابتدا پی دی اف خوان را دانلود نمایید", Toast.LENGTH_SHORT).show();
            intent = new Intent(context,Dialog_DownloadPdfReader.class);
            context.startActivity(intent);

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context must be set first, since the preference store created below uses it,
        // as do the static helpers.
        Global.context = getApplicationContext();
        ButterKnife.setDebug(false);
        AGENT_UUID = "";
        sharedPreference = new ClsSharedPreference(context);
        appModule = new AppModule(this);
        // Installs a font interceptor so inflated views get the bundled default font unless they
        // set the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/IRANSANS_BOLD.TTF")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    /**
     * Builds the network component and then the application component on first call only. The API
     * URL is read from preferences at that moment, so a later change to the stored URL is not used
     * by the cached graph. It depends on appModule and sharedPreference from onCreate.
     */
    public ApplicationComponent getGitHubComponent() {
        if (applicationComponent == null) {

            mNetComponent = DaggerNetComponent.builder()
                    .appModule(appModule)
                    .netModule(new NetModule(sharedPreference.getApiUrl()))
                    .build();


            applicationComponent = DaggerApplicationComponent.builder()
                    .netComponent(mNetComponent)
                    .applicationModule(new ApplicationModule())
                    .build();
        }
        return applicationComponent;
    }

    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }

    /**
     * Grid manager that always reports right-to-left layout whatever the locale, so columns fill
     * from the right edge.
     */
    public static class RtlGridLayoutManager extends GridLayoutManager {

        public RtlGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean isLayoutRTL() {
            return true;
        }
    }

}
