package garvidor.companyapp.training.Base_Partion.Introduce.Activity;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_Introduce_List extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "معرفی به دوستان";
    }
}
