/*
 * Carries the app config answer: a status code, the api url, a list of Obj_Configs switches and a
 * msg text.
 */
package garvidor.companyapp.training.Base_Partion.Splash.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the app config request.
 */
public class Ser_ApplicationConfig {
    private int status;
    /**
     * Gson reads the JSON key api_url into this camel-case field, so the Java name can change
     * without breaking the mapping.
     */
    @SerializedName("api_url")
    private String apiUrl;
    private List<Obj_Configs> configs;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public List<Obj_Configs> getConfigs() {
        return configs;
    }

    public String getMsg() {
        return msg;
    }
}
