/*
 * Callbacks for a page request: ResultPresenter calls showWait first, then removeWait, then one of
 * onFailure, onServerFailure or Get_List_Comments.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.ResultUser;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;

public interface ResultView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Message response);

    void Get_List_Comments(Ser_Message response);


}
