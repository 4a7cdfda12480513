/*
 * Fills Splash's retrofitApi field from a Provider: injectMembers fetches a value and passes it to
 * the static injectRetrofitApi, which assigns the field directly. That assignment requires the
 * field in Splash to stay non-private.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Splash_MembersInjector implements MembersInjector<Splash> {

    private final Provider<RetrofitApiInterface> retrofitApiProvider;

    public Splash_MembersInjector(Provider<RetrofitApiInterface> retrofitApiProvider) {
        this.retrofitApiProvider = retrofitApiProvider;
    }

    public static MembersInjector<Splash> create(Provider<RetrofitApiInterface> retrofitApiProvider) {
        return new Splash_MembersInjector(retrofitApiProvider);
    }

    @Override
    public void injectMembers(Splash instance) {
        // Calls get() on each injection; the provider's scope decides whether the instance is
        // shared.
        injectRetrofitApi(instance, retrofitApiProvider.get());
    }

    public static void injectRetrofitApi(Splash instance, RetrofitApiInterface retrofitApi) {
        instance.retrofitApi = retrofitApi;
    }
}
