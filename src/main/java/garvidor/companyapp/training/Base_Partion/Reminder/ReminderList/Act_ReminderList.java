package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_ReminderList extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "یادآوری آموزش";
    }
}
