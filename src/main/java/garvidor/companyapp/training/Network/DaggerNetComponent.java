package garvidor.companyapp.training.Network;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Written by hand in the shape dagger-compiler generates for NetComponent (no annotation
 * processor runs in this build). Every binding is a @Singleton, so each provider is a DoubleCheck.
 */
@DaggerGenerated
public final class DaggerNetComponent {
    private DaggerNetComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private NetModule netModule;

        private Builder() {
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This
         *     method is a no-op. For more, see https://dagger.dev/unused-modules.
         */
        @Deprecated
        public Builder appModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder netModule(NetModule netModule) {
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }

        public NetComponent build() {
            Preconditions.checkBuilderRequirement(netModule, NetModule.class);
            return new NetComponentImpl(netModule);
        }
    }

    private static final class NetComponentImpl implements NetComponent {
        private final NetComponentImpl netComponentImpl = this;

        private Provider<Gson> provideGsonProvider;

        private Provider<OkHttpClient> provideOkHttpClientProvider;

        private Provider<Retrofit> provideRetrofitProvider;

        private Provider<RetrofitApiInterface> provideRetrofitApiInterfaceProvider;

        private NetComponentImpl(NetModule netModuleParam) {
            initialize(netModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final NetModule netModuleParam) {
            // The module factories dagger would generate, written as lambdas.
            this.provideGsonProvider = DoubleCheck.provider((Provider<Gson>) () ->
                    Preconditions.checkNotNullFromProvides(netModuleParam.provideGson()));
            this.provideOkHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) () ->
                    Preconditions.checkNotNullFromProvides(netModuleParam.provideOkHttpClient()));
            this.provideRetrofitProvider = DoubleCheck.provider((Provider<Retrofit>) () ->
                    Preconditions.checkNotNullFromProvides(netModuleParam.provideRetrofit(
                            provideGsonProvider.get(), provideOkHttpClientProvider.get())));
            this.provideRetrofitApiInterfaceProvider = DoubleCheck.provider((Provider<RetrofitApiInterface>) () ->
                    Preconditions.checkNotNullFromProvides(netModuleParam.provideRetrofitApiInterface(
                            provideRetrofitProvider.get())));
        }

        @Override
        public RetrofitApiInterface retrofitApiInterface() {
            return provideRetrofitApiInterfaceProvider.get();
        }
    }
}
