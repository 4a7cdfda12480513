package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * A social network link (type instagram, telegram, whatsapp or youtube).
 */
public class Obj_ItemSocialNetworks {
    private String title;
    private String type;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
