/*
 * Declares the callbacks a training screen gets for three server calls: loading the product,
 * toggling the favourite, and the set-watch status change. Each call has its own show-wait and
 * remove-wait pair, a failure with an error message, a server failure carrying the parsed body,
 * and a success carrying the body.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks that Frg_TrainingPresenter calls on the main thread.
 */
public interface Frg_TrainingView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Products_Single single);

    void Response(Ser_Products_Single body);

    void showWaitFav();

    void removeWaitFav();

    void onFailureFav(String appErrorMessage);

    void onServerFailureFav(Ser_Favorite_Store body);

    void Favorite_Store(Ser_Favorite_Store body);

    void showWait_setwatch();

    void removeWait_setwatch();

    void onFailure_setwatch(String appErrorMessage);

    void onServerFailure_setwatch(Ser_Status_Change body);

    void Response_setwatch(Ser_Status_Change body);
}
