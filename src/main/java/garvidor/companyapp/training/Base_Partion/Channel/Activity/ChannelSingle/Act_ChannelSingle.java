package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_ChannelSingle extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "کانال";
    }
}
