package garvidor.companyapp.training.Network;

import dagger.Module;

/**
 * Module of ApplicationComponent; everything it injects comes from NetComponent.
 */
@Module
public class ApplicationModule {
}
