/*
 * Dagger members injector for Act_Wallet: create wraps a provider of RetrofitApiInterface, and
 * injectMembers takes an instance from it and writes it into the activity's retrofitApiInterface
 * field.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_Wallet_MembersInjector implements MembersInjector<Act_Wallet> {

    private final Provider<RetrofitApiInterface> retrofitApiInterfaceProvider;

    public Act_Wallet_MembersInjector(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        this.retrofitApiInterfaceProvider = retrofitApiInterfaceProvider;
    }

    public static MembersInjector<Act_Wallet> create(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        return new Act_Wallet_MembersInjector(retrofitApiInterfaceProvider);
    }

    @Override
    public void injectMembers(Act_Wallet instance) {
        // Calls get() on each injection; the provider's scope decides whether the instance is
        // shared.
        injectRetrofitApiInterface(instance, retrofitApiInterfaceProvider.get());
    }

    /**
     * A direct field write, which works because Act_Wallet declares retrofitApiInterface public.
     * Callers that already hold an instance can use it without a provider.
     */
    public static void injectRetrofitApiInterface(Act_Wallet instance, RetrofitApiInterface retrofitApiInterface) {
        instance.retrofitApiInterface = retrofitApiInterface;
    }
}
