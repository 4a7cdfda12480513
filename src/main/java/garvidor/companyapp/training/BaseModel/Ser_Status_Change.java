package garvidor.companyapp.training.BaseModel;

/**
 * Plain status answer of a request (logout, watch history upload).
 */
public class Ser_Status_Change {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
