package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apistub.ApiServer;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;

/** What every test needs: the API stand-in, started screens and waiting for the app. */
public final class TestApp {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** The stand-in, with its seed state restored. */
    public static ApiServer server() {
        ApiServer server = ApiServer.start();
        server.reset();
        return server;
    }

    /**
     * What Splash leaves for the screens after it: the stand-in reset, its API URL stored, the API
     * graph rebuilt for it, no configs; and the user signed in (no one when uuid is null).
     */
    public static ApiServer signIn(String uuid, String token) {
        ApiServer server = server();
        ClsSharedPreference pref = new ClsSharedPreference(RuntimeEnvironment.getApplication());
        pref.setApiUrl("https://app.example/api/");
        if (uuid != null) pref.setLoginUser(uuid, token);
        Global.applicationComponent = null;
        Splash.CONFIGS.clear();
        return server;
    }

    /** The app's stored settings, read as they are stored. */
    public static SharedPreferences stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("training_pref", Context.MODE_PRIVATE);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent).get();
    }

    /** The started screen's controller, for a configuration change. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup();
    }

    /** Destroys every started screen, so that no timer outlives its test. */
    public static void finishAll() {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        STARTED.clear();
    }

    /** Runs the main looper until the condition holds (the io threads answer meanwhile). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not settle");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
