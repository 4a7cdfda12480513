package garvidor.companyapp.training.Network;

import android.app.Application;

import dagger.Module;

/**
 * The application's module of the graph; it provides nothing that is injected.
 */
@Module
public class AppModule {

    public AppModule(Application application) {
    }
}
