package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_Category_Single extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "دسته بندی";
    }
}
