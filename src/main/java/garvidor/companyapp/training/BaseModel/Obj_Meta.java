package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Paging information of a list answer.
 */
public class Obj_Meta {
    @SerializedName("per_page")
    private int perPage;

    public int getPerPage() {
        return perPage;
    }
}
