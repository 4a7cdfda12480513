package garvidor.companyapp.training;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for Retrofit: on Android (its Dalvik platform) a Call.enqueue callback runs on
 * the main thread; on a plain JVM Retrofit would run it on OkHttp's thread. This shadow, named in
 * robolectric.properties, gives the app the Android behaviour (Splash's config callback).
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
