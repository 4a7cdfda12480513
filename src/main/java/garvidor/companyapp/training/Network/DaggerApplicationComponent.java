/*
 * Builds ApplicationComponent through a Builder that requires a NetComponent. On each inject call,
 * the built implementation asks that NetComponent for the API interface and passes it to the
 * screen's members injector. Nothing is cached here, so whether screens share one interface
 * instance depends on NetComponent's own scoping.
 */
package garvidor.companyapp.training.Network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Splash.Splash_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Training.Activity.ResultUser.Act_Resultuser;
import garvidor.companyapp.training.Base_Partion.Training.Activity.ResultUser.Act_Resultuser_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_Wallet;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_Wallet_MembersInjector;

/**
 * Written by hand in the shape dagger-compiler generates for ApplicationComponent. Each injection
 * takes the API interface from the NetComponent it depends on.
 */
@DaggerGenerated
public final class DaggerApplicationComponent {
    /**
     * Private, so the class serves only as the holder for builder().
     */
    private DaggerApplicationComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private NetComponent netComponent;

        private Builder() {
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This
         *     method is a no-op. For more, see https://dagger.dev/unused-modules.
         */
        @Deprecated
        public Builder applicationModule(ApplicationModule applicationModule) {
            Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder netComponent(NetComponent netComponent) {
            // Null is rejected here, when it is set, rather than later at build.
            this.netComponent = Preconditions.checkNotNull(netComponent);
            return this;
        }

        public ApplicationComponent build() {
            // Throws IllegalStateException naming NetComponent if netComponent was never set.
            Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
            return new ApplicationComponentImpl(netComponent);
        }
    }

    private static final class ApplicationComponentImpl implements ApplicationComponent {
        /**
         * The NetComponent given to the builder, held for this component's lifetime and asked for
         * the API on every inject.
         */
        private final NetComponent netComponent;

        private final ApplicationComponentImpl applicationComponentImpl = this;

        private ApplicationComponentImpl(NetComponent netComponentParam) {
            this.netComponent = netComponentParam;
        }

        /**
         * Fetched fresh for each injection; checkNotNullFromComponent throws if NetComponent
         * returns null, so no screen gets a null field from here.
         */
        private RetrofitApiInterface retrofitApiInterface() {
            return Preconditions.checkNotNullFromComponent(netComponent.retrofitApiInterface());
        }

        @Override
        public void inject_splash(Splash splash) {
            // Each members injector sets its own screen's field, and the field names differ per
            // screen, so the injector method names differ too.
            Splash_MembersInjector.injectRetrofitApi(splash, retrofitApiInterface());
        }

        @Override
        public void inject_resultuser(Act_Resultuser act_resultuser) {
            Act_Resultuser_MembersInjector.injectRetrofitInterface(act_resultuser, retrofitApiInterface());
        }

        @Override
        public void inject_payment(Dialog_Codeoff dialog_codeoff) {
            Dialog_Codeoff_MembersInjector.injectRetrofitApi(dialog_codeoff, retrofitApiInterface());
        }

        @Override
        public void inject_course_info(Frg_Training frg_training) {
            // inject_course_info serves Frg_Training; the method is paired with its type by
            // ApplicationComponent, not by its name.
            Frg_Training_MembersInjector.injectRetrofitApiInterface(frg_training, retrofitApiInterface());
        }

        @Override
        public void inject_main(Act_Main act_main) {
            Act_Main_MembersInjector.injectRetrofitApiInterface(act_main, retrofitApiInterface());
        }

        @Override
        public void inject_wallet(Act_Wallet act_wallet) {
            Act_Wallet_MembersInjector.injectRetrofitApiInterface(act_wallet, retrofitApiInterface());
        }

        @Override
        public void inject_login(Act_Login act_login) {
            // Adding a screen takes a new method in ApplicationComponent, an override here and
            // that screen's members injector; without the override this class does not compile.
            Act_Login_MembersInjector.injectRetrofitApiInterface(act_login, retrofitApiInterface());
        }
    }
}
