/*
 * Fields read by Act_Login: status marks success, message explains a refusal, and uuid, api_token
 * and wallet are stored only when status is true.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

/**
 * Answer of login and push-token requests.
 */
public class Ser_User_Update {
    private boolean status;
    private String message;
    private String uuid;
    private String api_token;
    private String wallet;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUuid() {
        return uuid;
    }

    public String getApi_token() {
        return api_token;
    }

    public String getWallet() {
        return wallet;
    }
}
