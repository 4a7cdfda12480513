package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_ChannelComment extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "نظرات کانال";
    }
}
