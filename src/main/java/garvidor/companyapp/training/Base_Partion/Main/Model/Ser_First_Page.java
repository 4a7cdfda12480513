package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

/**
 * Home data: file base url, book category uuid, wallet balance, unread messages and social links.
 */
public class Ser_First_Page {
    private String file_url;
    private String book_uuid;
    private String wallet;
    private int message_count;
    private List<Obj_ItemSocialNetworks> social;

    public String getFile_url() {
        return file_url;
    }

    public String getBook_uuid() {
        return book_uuid;
    }

    public String getWallet() {
        return wallet;
    }

    public int getMessage_count() {
        return message_count;
    }

    public List<Obj_ItemSocialNetworks> getSocial() {
        return social;
    }
}
