/*
 * One parsed wallet history row. Act_Wallet sends the last row's id as the paging cursor and shows
 * the title, the formatted amount and the date.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model;

/**
 * One wallet transaction.
 */
public class Obj_History_Wallet {
    private int id;
    private String amount;
    private String title;
    private String date;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
