package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * A drawer item: its title and an optional side text (the message count for "پیام های من").
 */
public class Obj_SubItem_NavigationDrawer {
    private String title;
    private String content;

    public Obj_SubItem_NavigationDrawer(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
