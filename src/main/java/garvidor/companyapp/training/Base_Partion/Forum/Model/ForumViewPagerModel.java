package garvidor.companyapp.training.Base_Partion.Forum.Model;

/**
 * Title of the training page's tab.
 */
public class ForumViewPagerModel {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
