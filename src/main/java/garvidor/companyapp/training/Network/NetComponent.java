package garvidor.companyapp.training.Network;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The network graph; ApplicationComponent depends on it for the API interface.
 */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {

    RetrofitApiInterface retrofitApiInterface();
}
