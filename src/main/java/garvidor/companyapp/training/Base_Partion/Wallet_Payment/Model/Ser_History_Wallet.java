/*
 * One parsed history page; Act_Wallet compares the list's size with its page size to decide
 * whether to page on.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model;

import java.util.List;

/**
 * A page of wallet history.
 */
public class Ser_History_Wallet {
    private List<Obj_History_Wallet> data;

    public List<Obj_History_Wallet> getData() {
        return data;
    }
}
