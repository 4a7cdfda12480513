package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

/**
 * An item of the results list: the user's name and picture.
 */
public class Obj_Message {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
