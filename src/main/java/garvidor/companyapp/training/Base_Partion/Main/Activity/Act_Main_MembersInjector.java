/*
 * Sets Act_Main's retrofitApiInterface from a provider. create builds the injector; injectMembers
 * takes one instance through get() and hands it to the static injectRetrofitApiInterface, which
 * assigns the public field.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_Main_MembersInjector implements MembersInjector<Act_Main> {

    private final Provider<RetrofitApiInterface> retrofitApiInterfaceProvider;

    public Act_Main_MembersInjector(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        this.retrofitApiInterfaceProvider = retrofitApiInterfaceProvider;
    }

    public static MembersInjector<Act_Main> create(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        return new Act_Main_MembersInjector(retrofitApiInterfaceProvider);
    }

    @Override
    public void injectMembers(Act_Main instance) {
        // Calls get() on each injection; the provider's scope decides whether the instance is
        // shared.
        injectRetrofitApiInterface(instance, retrofitApiInterfaceProvider.get());
    }

    /**
     * Static, so the field can be set without an injector object; this relies on the field being
     * non-private.
     */
    public static void injectRetrofitApiInterface(Act_Main instance, RetrofitApiInterface retrofitApiInterface) {
        instance.retrofitApiInterface = retrofitApiInterface;
    }
}
