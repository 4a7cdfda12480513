/*
 * Read-only holder of a category's uuid, title and image, with getters only; Ser_Category carries
 * a list of these.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

/**
 * A category.
 */
public class Obj_Category {
    private String uuid;
    private String title;
    private String image;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
