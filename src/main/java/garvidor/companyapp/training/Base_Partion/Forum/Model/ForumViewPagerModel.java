package garvidor.companyapp.training.Base_Partion.Forum.Model;

/**
 * Title of the training page's tab.
 */
public class ForumViewPagerModel {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
