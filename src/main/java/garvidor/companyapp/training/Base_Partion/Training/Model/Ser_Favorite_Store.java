package garvidor.companyapp.training.Base_Partion.Training.Model;

/**
 * Answer of the favourite toggle: the new bookmark state (1 = favourite).
 */
public class Ser_Favorite_Store {
    private boolean status;
    private int bookmark;

    public boolean isStatus() {
        return status;
    }

    public int getBookmark() {
        return bookmark;
    }
}
