/*
 * Sends the payment dialogs' network requests and routes each answer to a Dialog_PaymentView or
 * UnauthorizedView callback. Every request shows a wait first, runs on an IO thread, delivers its
 * result on the main thread, and removes the wait before any other callback. A 401 answer always
 * goes to SetLogOut. All subscriptions are collected in one CompositeDisposable, so a single
 * onDestroy cancels every request still in flight.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Discount code, online payment, wallet and logout requests of the payment dialogs.
 */
public class Dialog_PaymentOnlinePresenter {
    /**
     * Set once in the constructor and shared by every request.
     */
    private RetrofitApiInterface retrofitApiInterface;
    private Dialog_PaymentView view;
    private UnauthorizedView unauthorizedView;
    /**
     * Holds every subscription made here; once disposed, any subscription added later is disposed
     * at once, so the presenter cannot be used after onDestroy.
     */
    private CompositeDisposable disposable;

    public Dialog_PaymentOnlinePresenter(RetrofitApiInterface retrofitApiInterface, Dialog_PaymentView view, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.view = view;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void onDestroy() {
        // Cancels pending requests, so no callback reaches a dialog that is already closed.
        disposable.dispose();
    }

    /**
     * An answer with a payment URL goes to submit_payment (the gateway); one without a URL has
     * completed the purchase (free or fully discounted) and goes to submit_payment_code.
     */
    public void submit_payment_online(String token, String uuid, String product, String subscription, String gateway, int amount, String authority, String code, int type) {
        // Shown before the request; both onNext and onError remove it.
        view.showWait_payment();
        // Global.AGENT_UUID is read at call time, and the type argument is passed through
        // unchanged.
        retrofitApiInterface.submit_payment_online(token, uuid, product, subscription, gateway, amount, authority, code, Global.AGENT_UUID, type, 18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Submit_Payment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can cancel this request.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Submit_Payment> value) {
                        view.removeWait_payment();
                        if (value.code() == 200) {
                            String url = value.body().getUrl();
                            // Example: a 200 answer whose URL is null or "" goes to
                            // submit_payment_code; one with a non-empty URL goes to
                            // submit_payment.
                            if (url != null && !url.isEmpty()) view.submit_payment(value.body());
                            else view.submit_payment_code(value.body());
                        } else if (value.code() == 401) {
                            // The body is not passed on; the wait is already removed.
                            unauthorizedView.SetLogOut();
                        } else {
                            // Retrofit's body() is null for a non-2xx code, so the view receives
                            // null there; a 2xx code other than 200 arrives here with its parsed
                            // body.
                            view.onServerFailure_payment(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeWait_payment();
                        // Covers network and parsing errors; the message may be null.
                        view.onFailure_payment(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks a discount code for a product; every answer is routed to an _OkOff callback.
     */
    public void show_OkOff(String token, String uuid, String product, String code, int device_os) {
        view.showWait_OkOff();
        retrofitApiInterface.applyDiscountCode(token, uuid, product, code, device_os, 18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_applyDiscountCode>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_applyDiscountCode> value) {
                        view.removeWait_OkOff();
                        if (value.code() == 200) {
                            // Only a 200 answer reaches submit_payment_OkOff.
                            view.submit_payment_OkOff(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // Null body for a non-2xx code, as with the payment request.
                            view.onServerFailure_OkOff(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeWait_OkOff();
                        view.onFailure_OkOff(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /** The wallet balance; answers go to show_price_wallet. */
    public void get_wallet(String token, String uuid) {
        // Passes true, so a 200 answer goes to show_price_wallet.
        wallet(retrofitApiInterface.get_wallet(token, uuid, 18), true);
    }

    /** Pays from the wallet; a 200 answer goes to submit_payment_code. */
    public void pay_wallet(String token, String uuid, String product, String subscription, String code, int type) {
        // Passes false, so a 200 answer goes to submit_payment_code, just like a payment that
        // completed without a gateway URL.
        wallet(retrofitApiInterface.pay_wallet(token, uuid, product, subscription, code, type, 18), false);
    }

    /**
     * Shared handler for both wallet calls; balance only chooses where a 200 answer goes. Failures
     * and 401 answers are handled the same way for both.
     */
    private void wallet(Observable<Response<Ser_Submit_Payment>> call, final boolean balance) {
        view.showWait_wallet();
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Submit_Payment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Submit_Payment> value) {
                        view.removeWait_wallet();
                        if (value.code() == 200) {
                            // Example: get_wallet ends in show_price_wallet, while pay_wallet ends
                            // in submit_payment_code.
                            if (balance) view.show_price_wallet(value.body());
                            else view.submit_payment_code(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // Body is null for non-2xx codes.
                            view.onServerFailure_wallet(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeWait_wallet();
                        // The same _wallet failure callback serves both the balance request and
                        // the payment.
                        view.onFailure_wallet(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports to unauthorizedView instead of the payment view.
     */
    public void Logout(String uuid, String token, String device_id, String macAddr, int type) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, token, device_id, macAddr, type, 18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();
                        // Logout counts 201 as success, not the 200 used by the other requests
                        // here, so a 200 answer goes to onServerFailure_logout.
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        // The message may be null.
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
