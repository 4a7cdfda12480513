/*
 * Dagger members injector that fills the activity's @Inject retrofitApiInterface field.
 * injectMembers takes a value from the provider on each call and passes it to
 * injectRetrofitInterface, which writes the field directly.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.ResultUser;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_Resultuser_MembersInjector implements MembersInjector<Act_Resultuser> {

    private final Provider<RetrofitApiInterface> retrofitInterfaceProvider;

    public Act_Resultuser_MembersInjector(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
        this.retrofitInterfaceProvider = retrofitInterfaceProvider;
    }

    public static MembersInjector<Act_Resultuser> create(Provider<RetrofitApiInterface> retrofitInterfaceProvider) {
        return new Act_Resultuser_MembersInjector(retrofitInterfaceProvider);
    }

    @Override
    public void injectMembers( Act_Resultuser instance) {
        // The provider is asked once for each injection.
        injectRetrofitInterface(instance, retrofitInterfaceProvider.get());
    }

    public static void injectRetrofitInterface(Act_Resultuser instance, RetrofitApiInterface retrofitInterface) {
        // A direct field write, which works only because the field is not private.
        instance.retrofitApiInterface = retrofitInterface;
    }
}
