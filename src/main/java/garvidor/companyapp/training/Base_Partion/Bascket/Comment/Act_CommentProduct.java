package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_CommentProduct extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "نظرات محصول";
    }
}
