/*
 * Gson model of one product in a list, filled by field name except imagePath, which reads the
 * "image_path" key, and exposed only through getters.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * One product (training, course, book, shop product, blog) in a list.
 */
public class Obj_Data {
    private String uuid;
    private String title;
    private String parent_title;
    private String category_title;
    private String price;
    private String ex_price;
    private String discount_price;
    /**
     * An int, so an absent key leaves 0 while the String fields stay null.
     */
    private int discount_percent;
    @SerializedName("image_path")
    private String imagePath;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getParent_title() {
        return parent_title;
    }

    public String getCategory_title() {
        return category_title;
    }

    public String getPrice() {
        return price;
    }

    public String getEx_price() {
        return ex_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    public String getImagePath() {
        return imagePath;
    }
}
