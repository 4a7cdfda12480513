/*
 * Dagger module that builds the network chain for one base URL: a lenient Gson feeds Retrofit's
 * JSON converter, an OkHttpClient with 60-second timeouts carries the requests, and the resulting
 * Retrofit instance generates the RetrofitApiInterface implementation. Each provider is
 * @Singleton, so within one component every consumer shares the same Gson, client, Retrofit and
 * API proxy.
 */
package garvidor.companyapp.training.Network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP stack for one API base url (the url stored from the app config).
 */
@Module
public class NetModule {

    /**
     * Fixed at construction and used only by provideRetrofit; Retrofit rejects a base URL whose
     * path does not end in '/', and relative paths such as "home/ads" resolve under it.
     */
    private final String mBaseUrl;

    public NetModule(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Lenient mode lets the converter accept slightly malformed JSON from the server instead
        // of failing the call.
        return new GsonBuilder().setLenient().create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Singleton
    RetrofitApiInterface provideRetrofitApiInterface(Retrofit retrofit) {
        // Retrofit builds a dynamic proxy here, so an error in any endpoint's annotations surfaces
        // when that method is first called.
        return retrofit.create(RetrofitApiInterface.class);
    }
}
