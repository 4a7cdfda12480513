/*
 * Reads mobile and password from the form, refuses to send when either is empty, and posts them
 * with the device id, MAC address and the fixed value 18 through the injected
 * RetrofitApiInterface. The request runs on the io scheduler and its answer is handled on the main
 * thread. Each subscription goes into a CompositeDisposable that onDestroy disposes, so an answer
 * arriving after the screen closes is dropped. Dagger injection in onCreate happens before the
 * button listener is set, which guarantees retrofitApiInterface is filled before login can run.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Sign-in with mobile and password. A successful login stores the session and restarts Splash in a
 * new task, so the main screen reloads as logged in.
 */
public class Act_Login extends AppCompatActivity {
    /**
     * Kept non-private so Act_Login_MembersInjector can assign it directly.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Collects every login subscription so all can be cancelled together in onDestroy.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ClsSharedPreference sharedPreference;

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the base context routes view inflation through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.activity_login);
        ((Global) getApplication()).getGitHubComponent().inject_login(this);
        sharedPreference = new ClsSharedPreference(this);
        EditText et_mobile = findViewById(R.id.et_mobile), et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // Only the mobile is trimmed: " 0912 " becomes "0912", while spaces around the
            // password are kept and sent.
            String mobile = et_mobile.getText().toString().trim(), password = et_password.getText().toString();
            // An empty field, including a mobile of only spaces, shows a toast and sends nothing.
            if (mobile.isEmpty() || password.isEmpty())
                toast("شماره موبایل و رمز عبور را وارد کنید");
            else
                login(mobile, password);
        });
    }

    private void login(String mobile, String password) {
        // Arguments are mobile, password, device id, MAC address and the constant 18.
        retrofitApiInterface.login(mobile, password, Global.getDeviceId_2(), Global.getMacAddr(), 18)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_User_Update>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_User_Update> response) {
                        Ser_User_Update body = response.body();
                        // With a Response wrapper, non-2xx answers also arrive here. Cases: 200
                        // with status true logs in; 200 with status false shows the server
                        // message; 401 shows the error-body message; any other code, or 200 with a
                        // null body, shows error_server_Failure.
                        if (response.code() == 200 && body != null && body.isStatus()) {
                            // The session is saved before Splash starts, so the restarted screens
                            // read the logged-in state.
                            sharedPreference.setLoginUser(body.getUuid(), body.getApi_token());
                            sharedPreference.setwallet(body.getWallet());
                            toast("با موفقیت وارد شدید");
                            Intent intent = new Intent(Act_Login.this, Splash.class);
                            // NEW_TASK with CLEAR_TASK removes every activity in the current task,
                            // so back cannot return to this form or screens loaded as logged out.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else if (response.code() == 200 && body != null) {
                            toast(body.getMessage());
                        } else if (response.code() == 401) {
                            toast(errorMessage(response));
                        } else {
                            Toast.makeText(Act_Login.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only on network or conversion failure, since HTTP error codes
                        // come through onNext.
                        Toast.makeText(Act_Login.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** The message of a 401 answer, which Retrofit leaves in the error body. */
    private static String errorMessage(Response<Ser_User_Update> response) {
        try {
            // A missing error body or malformed JSON throws here and is swallowed by the catch,
            // falling through to the default text.
            Ser_User_Update body = new Gson().fromJson(response.errorBody().charStream(), Ser_User_Update.class);
            if (body != null && body.getMessage() != null)
                return body.getMessage();
        } catch (Exception ignored) {
        }
        // Used when the error body gives no message at all.
        return "شماره موبایل یا رمز عبور اشتباه است";
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request before the activity is torn down.
        disposable.dispose();
        super.onDestroy();
    }
}
