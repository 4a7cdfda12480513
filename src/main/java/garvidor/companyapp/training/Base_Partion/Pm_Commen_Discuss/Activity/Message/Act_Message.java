package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_Message extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "پیام ها";
    }
}
