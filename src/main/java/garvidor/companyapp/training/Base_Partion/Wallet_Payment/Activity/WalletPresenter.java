/*
 * Runs three server calls for the wallet screen (submitting a payment, loading a page of wallet
 * history and logging out) and routes each outcome to view callbacks. Every call shows a wait
 * indicator, performs the request on the IO scheduler and delivers results on the Android main
 * thread, so the view methods run on the UI thread. A 401 from any call ends in
 * unauthorizedView.SetLogOut. All subscriptions share one CompositeDisposable that onDestroy
 * disposes, cancelling in-flight requests; a call made after that is disposed as soon as it
 * subscribes.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class WalletPresenter {
    private WalletView walletView;
    private UnauthorizedView unauthorizedView;
    /**
     * Holds the subscription of every request so that one dispose cancels them all; it is created
     * in the constructor and never replaced.
     */
    private CompositeDisposable disposable;
    private RetrofitApiInterface retrofitApiInterface;

    public WalletPresenter(RetrofitApiInterface retrofitApiInterface, WalletView walletView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.walletView = walletView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void Charge(final String token,final String uuid,    String product,
                       final String gateway, final int amount , final String authority, final String code, final int type){
        // The indicator is shown before subscribing; onNext and onError each remove it, so both
        // paths must keep that call.
        walletView.showWait();
        // the last argument is the app id sent with every request
        retrofitApiInterface.submit_payment_online (token, uuid,product,  "", gateway, amount,authority, code, Global.AGENT_UUID, type,18).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Submit_Payment>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Submit_Payment> value) {
                // Only 200 counts as success here; any other code, including 201, goes to
                // onServerFailure. Retrofit leaves body() null for codes outside 200–299, so the
                // failure callback may receive null.
                if (value.code() == 200) {
                    walletView.Response(value.body());
                } else if (value.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    walletView.onServerFailure(value.body());
                }
                // Runs after every branch, including after SetLogOut on a 401.
                walletView.removeWait();
            }

            @Override
            public void onError(Throwable e) {
                walletView.removeWait();
                walletView.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same flow as Charge, but it uses the list's own wait and failure callbacks, so the history
     * loader and the payment wait indicator are shown and cleared independently; last_id and
     * page_size are passed through unchanged.
     */
    public void GetListHistoryWallet(final String token, final String user_uuid, final int last_id, final int page_size){
        walletView.showwaitList();
        retrofitApiInterface.history_wallet (token, user_uuid,last_id,page_size,18).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_History_Wallet> >() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_History_Wallet> value) {
                if (value.code() == 200) {
                    walletView.RessponseListHistoryWallet(value.body());
                } else if (value.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    walletView.OnServerFailureList(value.body());
                }
                walletView.RemoveWaitList();
            }

            @Override
            public void onError(Throwable e) {
                walletView.RemoveWaitList();
                walletView.OnFailureList(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void Logout(String uuid, String token, String device_id, String macAddr,int type){
        unauthorizedView.showWait_logout();

        retrofitApiInterface.logout(uuid,token,device_id,macAddr,type,18).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> value) {
                // Unlike the other two calls, the wait is removed before the status is checked, so
                // it is already gone when SetLogOut or the response callback runs.
                unauthorizedView.removeWait_logout();
                // Logout treats 201, not 200, as success; a 200 reply would go to
                // onServerFailure_logout.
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
                unauthorizedView.onFailure_logout(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Call this from the view's teardown so that no callback touches a destroyed view.
     */
    public void onDestroy() {
        disposable.dispose();
    }
}
