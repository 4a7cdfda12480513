package garvidor.companyapp.training.Base_Partion.Shared;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_Shared extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "خرید اشتراک";
    }
}
