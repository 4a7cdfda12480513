/*
 * Declares one inject method per screen. Each one fills that screen's API field from the
 * NetComponent this component depends on, so a NetComponent must be built before this component.
 */
package garvidor.companyapp.training.Network;

import dagger.Component;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.ResultUser.Act_Resultuser;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_Wallet;

/**
 * Injects the API interface into the screens that call the server.
 */
@Component(dependencies = NetComponent.class, modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * Dagger matches these methods by their single parameter type, not by their names.
     */
    void inject_splash(Splash splash);

    void inject_resultuser(Act_Resultuser act_resultuser);

    /**
     * The payment dialog is injected here as well as activities and the fragment, so
     * Dialog_Codeoff needs an injectable API field.
     */
    void inject_payment(Dialog_Codeoff dialog_codeoff);

    void inject_course_info(Frg_Training frg_training);

    void inject_main(Act_Main act_main);

    void inject_wallet(Act_Wallet act_wallet);

    void inject_login(Act_Login act_login);
}
