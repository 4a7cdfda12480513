package garvidor.companyapp.training.Base_Partion.Offline;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_Offline_Train extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "آموزش های آفلاین";
    }
}
