package garvidor.companyapp.training.BaseModel;

/**
 * Answer of a payment request: the gateway url, or the wallet balance after a wallet call.
 */
public class Ser_Submit_Payment {
    private boolean status;
    private String url;
    private String message;
    private String wallet;

    public boolean isStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public String getWallet() {
        return wallet;
    }
}
