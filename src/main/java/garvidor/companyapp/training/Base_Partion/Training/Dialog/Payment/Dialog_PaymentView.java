/*
 * Callbacks the payment presenter calls on the main thread, in three groups: the discount check
 * (_OkOff), online payment (_payment) and wallet (_wallet). In each group the remove-wait callback
 * runs before the result or failure callback.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;

/**
 * Callbacks of Dialog_PaymentOnlinePresenter: discount check (_OkOff), online payment (_payment)
 * and wallet balance/payment (_wallet).
 */
public interface Dialog_PaymentView {
    void showWait_OkOff();

    void removeWait_OkOff();

    void onFailure_OkOff(String t);

    void onServerFailure_OkOff(Ser_applyDiscountCode d1);

    /**
     * Receives the parsed body of a 200 discount answer.
     */
    void submit_payment_OkOff(Ser_applyDiscountCode d1);

    void showWait_payment();

    void removeWait_payment();

    void onFailure_payment(String t);

    void onServerFailure_payment(Ser_Submit_Payment d1);

    /**
     * Called for a 200 answer that carries a non-empty payment URL.
     */
    void submit_payment(Ser_Submit_Payment d1);

    /**
     * Called for a completed purchase: a 200 online answer without a URL, or a 200 wallet payment.
     */
    void submit_payment_code(Ser_Submit_Payment d1);

    void showWait_wallet();

    void removeWait_wallet();

    void onFailure_wallet(String t);

    void onServerFailure_wallet(Ser_Submit_Payment d1);

    /**
     * Receives only 200 answers to the balance request.
     */
    void show_price_wallet(Ser_Submit_Payment d1);
}
