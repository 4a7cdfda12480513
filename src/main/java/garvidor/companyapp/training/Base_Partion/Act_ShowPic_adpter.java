package garvidor.companyapp.training.Base_Partion;

/** Started by other screens; shows its title and extras. */
public class Act_ShowPic_adpter extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "نمایش تصویر";
    }
}
