package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * Session callbacks every screen with server calls implements: SetLogOut for a 401, and the
 * outcomes of the logout request.
 */
public interface UnauthorizedView {

    void SetLogOut();

    void showWait_logout();

    void removeWait_logout();

    void onFailure_logout(String appErrorMessage);

    void onServerFailure_logout(Ser_Status_Change response);

    void Responce_logout(Ser_Status_Change response);
}
