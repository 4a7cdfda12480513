package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_ForumSingle extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "انجمن";
    }
}
