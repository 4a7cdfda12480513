package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_List_All_Caters extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "همه هشتگ ها";
    }
}
