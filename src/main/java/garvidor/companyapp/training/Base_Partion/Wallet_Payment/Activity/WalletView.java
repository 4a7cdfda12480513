/*
 * Callbacks of the two wallet requests: the charge request, then the history page. Each has a wait
 * start and end, a failure carrying an error message, a server failure carrying the parsed body,
 * and a success.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;

/**
 * Callbacks of WalletPresenter: the charge request and the history list.
 */
public interface WalletView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Submit_Payment body);

    void Response(Ser_Submit_Payment body);

    void showwaitList();

    void RemoveWaitList();

    void OnFailureList(String appErrorMessage);

    void OnServerFailureList(Ser_History_Wallet body);

    void RessponseListHistoryWallet(Ser_History_Wallet body);
}
