package garvidor.companyapp.training.BaseModel;

/**
 * A slider, banner or story item; its action fields are what Global.IntentMain takes.
 */
public class Obj_Slider {
    private String title;
    private String image;
    private int action_id;
    private int action;
    private String package_name;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getAction_id() {
        return action_id;
    }

    public int getAction() {
        return action;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getUrl() {
        return url;
    }
}
