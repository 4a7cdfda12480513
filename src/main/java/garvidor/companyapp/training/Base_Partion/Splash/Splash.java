/*
 * Runs the launch screen: it fetches the app configuration with a standalone Retrofit client, then
 * builds the Dagger network graph from the stored API URL and fetches sort settings before opening
 * the main screen. getConfig saves the API URL and percent flag and fills the shared CONFIGS list,
 * falling back to built-in defaults on a non-200 reply or a network failure, and then always hands
 * off to getSortConfigs. getSortConfigs injects retrofitApi, so SetLogOut and Logout only work
 * after it has run. A 401 clears local tables and shows a blocking dialog, while a 409 clears them
 * and logs the device out. Meanwhile a very tall layout scrolls upward while a timer keeps
 * appending screen-sized background images to it.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Dialog_Search;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetComponent;
import garvidor.companyapp.training.Network.NetModule;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Also acts as the UnauthorizedView, so the logout request callbacks below report back to this
 * activity, and each of them ends the session and relaunches Splash.
 */
public class Splash extends AppCompatActivity implements UnauthorizedView {

    /**
     * Null until getSortConfigs runs the Dagger injection; SetLogOut and Logout call it, so they
     * must not run before that.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;
    /**
     * Built in onCreate against a fixed base URL and used only by getConfig, because the injected
     * client needs the API URL that this configuration call returns.
     */
    public RetrofitApiInterface configApi;
    /**
     * Static, so its contents outlive this activity instance; getConfig and
     * setDefultConfigIfFailure clear it before refilling it, so it never holds entries from two
     * loads.
     */
    public static final List<Obj_Configs> CONFIGS = new ArrayList<>();
    /**
     * Set only when the sort-config request answers 200; it stays at its earlier value otherwise.
     */
    public static Ser_SortConfigs ser_sortConfigs;

    private Timer timer;
    /**
     * Delay in milliseconds between a successful sort-config reply and opening Act_Main.
     */
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * Multiplier on the screen height; it sets both the layout height and the scroll distance.
     */
    private static final int ANIMATION_COUNT = 10000;
    /**
     * Milliseconds taken to scroll one screen height, and also the timer period that appends each
     * new background image.
     */
    private static final int ANIMATION_DURATION = 20000;
    private final String BASE_URL = "https://panel.example/api/";
    private NetComponent mNetComponent;
    /**
     * Request codes passed to ActivityCompat.requestPermissions so the two storage requests can be
     * told apart.
     */
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 3;
    private ClsSharedPreference sharedPreference;
    private DbAdapter dbAdapter;
    private Dialog_Custom Dialog_CustomeInst;
    private Context context;
    @BindView(R.id.cl_main)
    public LinearLayout clmain;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.iv_ic_splash)
    public ImageView ic_splash;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    private CompositeDisposable disposable;

    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires; the result goes to consumePermissionResult.
     */
    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), Splash::consumePermissionResult);

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context so that every layout inflated by this activity passes through
        // ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    /**
     * Clears the stored session, then restarts Splash with NEW_TASK and CLEAR_TASK so the back
     * stack is dropped and the launch flow starts again from getConfig.
     */
    @Override
    public void onFailure_logout(String t) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Has the same effect as onFailure_logout; the response body is not inspected.
     */
    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Also ignores the response body, so a 201 and a 401 from logout end the same way as a
     * failure.
     */
    @Override
    public void Responce_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called for a 409 reply; it shows the loading panel and sends a logout request of type 0 with
     * app code 18.
     */
    @Override
    public void SetLogOut() {

        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);

        retrofitApi.logout(sharedPreference.get_uuid(),
                        sharedPreference.get_api_token(),
                        Global.getDeviceId_2(),
                        Global.getMacAddr(),
                        0,
                        18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so that every subscription made by this activity is held in
                        // one container.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        removeWait();
                        // Both 201 and 401 go to Responce_logout, and every other code is handled
                        // inline with the same effect, so any reply clears the session locally.
                        if (response.code() == 201) {
                            Responce_logout(response.body());
                        }else if (response.code() == 401) {
                            Responce_logout(response.body());
                        }
                        else {
                            sharedPreference.logoutUser();
                            Intent intent = new Intent(context, Splash.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);

                            Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error also logs out locally, so a device that gets a 409 never
                        // stays signed in.
                        removeWait();
                        sharedPreference.logoutUser();
                        Intent intent = new Intent(context, Splash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);

                        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before anything touches them, and configApi,
        // disposable and sharedPreference exist before getConfig fires requests whose callbacks
        // use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        context = Splash.this;
        // Initialize a new instance of OkHttpClient
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        // Initialize a new instance of Gson with lenient mode on
        Gson gson = new GsonBuilder().setLenient().create();

        // Initialize the retrofit instance
        configApi = new Retrofit.Builder()
                .baseUrl("https://panel.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(RetrofitApiInterface.class);

        disposable = new CompositeDisposable();
        sharedPreference = new ClsSharedPreference(context);
        // The version label is fixed text; it is not read from the package info.
        tv_version.setText("V 1.3.0_b 18");
        dbAdapter = new DbAdapter(context);
        // Creates the database up front so that the later open and DELETE_ALL_DATA_TABLE calls on
        // a 401 or 409 have tables to work on.
        dbAdapter.createDatabase();
        // setupDisplay sizes the layout before setupAnimation starts moving it, so the translation
        // stays inside the layout's height.
        setupDisplay();
        setupAnimation();
        int currentAPIVersion = Build.VERSION.SDK_INT;

        // The configuration request is asynchronous, so on API 33 and above the notification
        // prompt below can appear while it is still in flight.
        getConfig();
        if (currentAPIVersion >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Asks for at most one storage permission per call, read first and then write. For example, if
     * read is missing, only read is requested and nothing is deleted on this call. The local and
     * SD file directories are deleted only when both permissions are granted or storage permission
     * is not needed.
     */
    private void Permission() {
        if (!Global.checkNotNeedPermissionStorage() && !checkPermissionReadEx()) {
            requestPermissionReadEx();

        } else if (!Global.checkNotNeedPermissionStorage() && !checkPermissionWriteEx()) {
            requestPermissionWriteEx();

        } else {
            Act_Setting.deleteDirectory(new File(Global.getProviderFindFile(context).getLocalDirFiles()));
            Act_Setting.deleteDirectory(new File(Global.getProviderFindFile(context).getSdDirFiles()));

        }

    }

    /**
     * Returns false for any status other than SUCCESS; only a user-recoverable status also shows
     * the Play Services error dialog, with request code 1.
     */
    private boolean checkGooglePlayServicesAvailable() {
        final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (status != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                final Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status, this, 1);

                if (errorDialog != null) {
                    errorDialog.show();
                }
            }
            return false;
        }
        return true;
    }

    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE},
                PERMISSION_READ_REQUEST_CODE);
    }

    private boolean checkPermissionWriteEx() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE},
                PERMISSION_WRITE_REQUEST_CODE);
    }


    /**
     * Without a connection, a logged-out user only sees a toast and a logged-in user is sent to
     * the offline training screen; in both cases this activity finishes.
     */
    private void getConfig() {
        try {
            if (Global.NetworkConnection()) {
                rlNoWifi.setVisibility(View.GONE);
                rlRetry.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);

                configApi.getConfig("YOUR_APP_UUID",
                        18, Build.VERSION.SDK_INT).enqueue(new Callback<Ser_ApplicationConfig>() {
                    @Override
                    public void onResponse(Call<Ser_ApplicationConfig> call, Response<Ser_ApplicationConfig> response) {
                        // The body is read without a null check, so a 200 reply is assumed to
                        // carry one.
                        if (response.code() == 200) {
                            // Status 1 means usable configuration; any other status shows the
                            // server message when it is not empty and closes the app screen
                            // instead of continuing.
                            if (response.body().getStatus() == 1) {
                                sharedPreference.setApiUrl(response.body().getApiUrl());
                                // Only the entry at index 24 is consulted, and only when the list
                                // has it and its type is 25. A shorter list or any other type
                                // leaves the stored percent flag unchanged.
                                if(response.body().getConfigs().size() > 24 && response.body().getConfigs().get(24).getType()==25){
                                    if(response.body().getConfigs().get(24).getStatus()==1){
                                        sharedPreference.set_Percent_Active(true);
                                    }else {
                                        sharedPreference.set_Percent_Active(false);
                                    }
                                }

                                // Clearing before addAll makes CONFIGS exactly the server's list
                                // rather than a union with the previous load.
                                CONFIGS.clear();
                                CONFIGS.addAll(response.body().getConfigs());
                                Log.e("db => ", "db");
                                // getSortConfigs runs only after the API URL has been saved,
                                // because it builds the network module from that stored URL.
                                getSortConfigs();
                            } else {
                                if (!response.body().getMsg().isEmpty()) {
                                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                Splash.this.finish();
                            }

                        } else {
                            // Any non-200 code is treated like a network failure and falls back to
                            // the defaults.
                            setDefultConfigIfFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<Ser_ApplicationConfig> call, Throwable t) {
                        setDefultConfigIfFailure();
                    }
                });
            } else {
                // isLoggedIn decides between the offline screen and a plain exit.
                if (!sharedPreference.isLoggedIn()) {
                    Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, Act_Offline_Train.class);
                    intent.putExtra("type", "train");
                    context.startActivity(intent);
                }
                this.finish();
            }
        } catch (Exception e) {
            // Any exception is only printed, which leaves the panels as they were set before the
            // failure.
            e.printStackTrace();
        }
    }

    // The notification permission result is not acted upon
    private static void consumePermissionResult(Boolean isGranted) {
    }

    /**
     * Keeps a previously stored API URL and falls back to the built-in one only when none is
     * stored; the percent feature is switched off.
     */
    private void setDefultConfigIfFailure() {
        if (sharedPreference.getApiUrl().equals(""))
            sharedPreference.setApiUrl("https://app.example/api/");
        sharedPreference.set_Percent_Active(false);

        CONFIGS.clear();
        // Builds 50 entries with types 1 to 50: types 1 to 23 get status 1 and types 24 to 50 get
        // status 0. For example, type 23 is active and type 25 is inactive, which agrees with the
        // percent flag being set to false.
        for (int i = 1; i <= 50; i++) {

            Obj_Configs obj = new Obj_Configs();
            obj.setStatus(0);

            if (i <= 23)
                obj.setStatus(1);

            obj.setType(i);

            CONFIGS.add(obj);
        }
        // Continues to the sort-config step exactly as a successful configuration load would.
        getSortConfigs();
    }

    private void setupAnimation() {
        // Moves the layout up by screen height times 10000 over 20000 × 10000 ms at a constant
        // rate, which is one screen every 20 s. On a 2000 px screen that is 20,000,000 px over
        // 200,000,000 ms, both of which fit in an int.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -getWindowHpx(Splash.this) * ANIMATION_COUNT);
        animation.setDuration(ANIMATION_DURATION * ANIMATION_COUNT);
        animation.setInterpolator(new LinearInterpolator()); // For a constant animation speed

        // Start the animation
        clmain.startAnimation(animation);

        // Periodically append another background image to the scrolling layout
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                // TimerTask runs on the timer's background thread, so adding views has to be
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDisplay();
                    }
                });

            }
        };
        // The first run comes at once, then one every 20 s; since one screen scrolls by every 20
        // s, a new image is appended for each screen that passes. Together with the image from
        // setupDisplay, two images exist right after start.
        timer.schedule(timerTask, 0, ANIMATION_DURATION);
    }


    private void setupDisplay() {
        ViewGroup.LayoutParams layoutParams = clmain.getLayoutParams();
        // Makes the layout as tall as the full scroll distance so the animation never moves past
        // its end.
        layoutParams.height = getWindowHpx(Splash.this) * ANIMATION_COUNT;

        clmain.setLayoutParams(layoutParams);
        refreshDisplay();
    }

    /**
     * Each call appends one image exactly one screen tall; images are never removed, so their
     * number grows for as long as the timer runs.
     */
    private void refreshDisplay() {
        AppCompatImageView imageView = new AppCompatImageView(Splash.this);
        ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWindowHpx(Splash.this));
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundResource(R.drawable.bg_splash);
        clmain.addView(imageView);
    }

    public static int getWindowHpx(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Returns the default display's height in pixels as reported by DisplayMetrics; this value
        // drives both the layout height and the image height.
        display.getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tv_tryStartConnectionWifi})
    public void clicktvAll_tryconnection() {
        // Both retry buttons restart the whole flow from the configuration request, not only the
        // failed step.
        getConfig();
    }

    private void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    public void getSortConfigs() {
        // Rebuilds the Dagger graph on every call, using the API URL saved by getConfig or by the
        // fallback, and stores the new component in Global.applicationComponent.
        mNetComponent = DaggerNetComponent.builder()
                .appModule(Global.appModule)
                .netModule(new NetModule(sharedPreference.getApiUrl()))
                .build();
        Global.applicationComponent = DaggerApplicationComponent.builder()
                .netComponent(mNetComponent)
                .applicationModule(new ApplicationModule())
                .build();
        ((Global) getApplication()).getGitHubComponent().inject_splash(Splash.this);

        try {
            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);

            if (Global.NetworkConnection()) {
                try {
                    // Sends Global.DIVICE_OS and app code 18; the reply is observed on the main
                    // thread because the handlers touch views.
                    retrofitApi.getSort_Config(Global.DIVICE_OS, 18)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<Response<Ser_SortConfigs>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    disposable.add(d);
                                }

                                @Override
                                public void onNext(Response<Ser_SortConfigs> response) {
                                    // On 200, the privacy_status value is stored as the rules URL.
                                    // After SPLASH_TIME_OUT, Act_Main opens with the value_link
                                    // and type_link extras passed on from the launching intent;
                                    // getStringExtra yields null when an extra is missing.
                                    if (response.code() == 200) {

                                        ser_sortConfigs = response.body();
                                        sharedPreference.setRulesUrl(response.body().getSettings().getGeneral().getPrivacy_status());
                                        Log.e("sortconfig => ", ser_sortConfigs.toString());
                                        new Handler().postDelayed(() -> {
                                            Intent intent = new Intent(context, Act_Main.class);
                                            intent.putExtra("value_link", Splash.this.getIntent().getStringExtra("value_link"));
                                            intent.putExtra("type_link", Splash.this.getIntent().getStringExtra("type_link"));
                                            startActivity(intent);
                                            Splash.this.finish();

                                        }, SPLASH_TIME_OUT);
                                    } else if (response.code() == 401) {
                                        removeWait();
                                        Permission();
                                        dbAdapter.open();
                                        dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("story");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("channel");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
                                        dbAdapter.close();
                                        showdialogSingle();
                                    } else if (response.code() == 409) {
                                        removeWait();
                                        Permission();
                                        dbAdapter.open();
                                        dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("story");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("channel");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
                                        dbAdapter.close();
                                        SetLogOut();
                                        Toast.makeText(context, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Other codes leave the retry panel visible so the user
                                        // can restart from getConfig.
                                        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                                        rlRetry.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    removeWait();
                                    Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
                                    rlRetry.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (java.lang.NumberFormatException nfe) {
                    // A NumberFormatException raised while building the request is only logged,
                    // and the loading panel stays visible.
                    Log.i("numberformat", "");
                }
            } else {
                // Without a connection only the no-wifi panel is shown; no request is sent.
                rlNoWifi.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer so that no more images are posted to a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    private void showdialogSingle() {
        // The OK handler sends a logout of type 0 and finishes this screen at once with a scale
        // transition; the logout reply is handled later by the UnauthorizedView callbacks, which
        // relaunch Splash.
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                Logout(sharedPreference.get_uuid(),
                        sharedPreference.get_api_token(),
                        Global.getDeviceId_2(),
                        Global.getMacAddr(),
                        0);
                Splash.this.finish();
                Splash.this.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        }, Dialog_Search.ICON_WARNING_RED);
        Dialog_CustomeInst.setMessag("حساب کاربری شما مسدود شده است");
        Dialog_CustomeInst.setOkText("\u062e\u064c\u0628");
        Dialog_CustomeInst.setTitle("محدودیت دسترسی");
        // Not cancelable, so the OK button is the only way out of the dialog.
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }
    /**
     * Unlike SetLogOut, it shows no loading panel and sends the error codes to the interface
     * callbacks. A 201 or 401 goes to Responce_logout, another code to onServerFailure_logout and
     * a thrown error to onFailure_logout, and all three clear the session and relaunch Splash.
     */
    public void Logout(String user_uuid,
                        String api_token,
                        String unique_id,
                        String mac_address,
                        int type) {

        retrofitApi.logout(user_uuid, api_token, unique_id, mac_address, type, 18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        if (response.code() == 201) {
                            Responce_logout(response.body());
                        }else if (response.code() == 401) {
                            Responce_logout(response.body());
                        }
                        else {
                            onServerFailure_logout(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
