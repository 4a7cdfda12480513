/*
 * Gson-parsed discount reply: a status flag, a message text and the new price kept as a string.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a discount code check: the new price.
 */
public class Ser_applyDiscountCode {
    private boolean status;
    private String message;
    /**
     * Maps the JSON key price_new onto priceNew.
     */
    @SerializedName("price_new")
    private String priceNew;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getPriceNew() {
        return priceNew;
    }
}
