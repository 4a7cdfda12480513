/*
 * Read-only holder of a channel's or teacher's uuid, title, image and int count; it has no
 * setters, so the values arrive only through the fields.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * A channel or teacher.
 */
public class Obj_Channel {
    private String uuid;
    private String title;
    private String image;
    private int count;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }
}
