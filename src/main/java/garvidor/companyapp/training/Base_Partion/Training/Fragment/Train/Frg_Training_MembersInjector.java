/*
 * Dagger members injector for Frg_Training: create wraps a provider of RetrofitApiInterface, and
 * injectMembers takes an instance from it and writes it into the fragment's retrofitApiInterface
 * field.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Frg_Training_MembersInjector implements MembersInjector<Frg_Training> {

    private final Provider<RetrofitApiInterface> retrofitApiInterfaceProvider;

    public Frg_Training_MembersInjector(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        this.retrofitApiInterfaceProvider = retrofitApiInterfaceProvider;
    }

    public static MembersInjector<Frg_Training> create(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        return new Frg_Training_MembersInjector(retrofitApiInterfaceProvider);
    }

    @Override
    public void injectMembers(Frg_Training instance) {
        // Calls get() on each injection; the provider's scope decides whether the instance is
        // shared.
        injectRetrofitApiInterface(instance, retrofitApiInterfaceProvider.get());
    }

    /**
     * Assigns the field directly, so Frg_Training's retrofitApiInterface must not be private.
     * Callers that already hold an instance can use this without a provider.
     */
    public static void injectRetrofitApiInterface(Frg_Training instance, RetrofitApiInterface retrofitApiInterface) {
        instance.retrofitApiInterface = retrofitApiInterface;
    }
}
