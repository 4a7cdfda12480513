/*
 * Runs the result screen's two network calls, fetching a page and logging out, and turns each
 * reply into a callback on ResultView or UnauthorizedView. Requests run on the io scheduler and
 * their results arrive on the main thread. Each subscription goes into a CompositeDisposable,
 * which onDestroy disposes to cancel pending calls. Each call shows a wait state first and removes
 * it before reporting the outcome. Status 200 for a page or 201 for logout counts as success, 401
 * goes to SetLogOut, other codes go to the server-failure callback, and thrown errors go to
 * onFailure.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.ResultUser;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class ResultPresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private CompositeDisposable disposable;
    private ResultView resultView;
    private UnauthorizedView unauthorizedView;
    private Context contInst;
    private ClsSharedPreference sharedPreference;

    public ResultPresenter(RetrofitApiInterface retrofitApiInterface, ResultView resultView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.resultView = resultView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * After dispose, any later subscription added to the same CompositeDisposable is disposed
     * right away, so requests made after this call are cancelled.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * Passes the arguments in order to get_question, followed by the constant 18.
     */
    public void getresult(String uuid, String token, String product_uuid, String filter, String sort, int limit, int offest, String keyword, int page, int category_uuid) {
        // Called before the request so the view can choose the full-screen or inline loader from
        // its own paging state.
        resultView.showWait();
        retrofitApiInterface.get_question(uuid, token, product_uuid, filter, sort, limit, offest, keyword, page, category_uuid, 18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that onDestroy can cancel the request.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message> value) {
                        resultView.removeWait();
                        // For non-2xx codes, Retrofit's body() is null, so onServerFailure
                        // receives null.
                        if (value.code() == 200) {
                            resultView.Get_List_Comments(value.body());
                        } else if (value.code() == 401) {
                            // An expired or rejected session skips the list callbacks and goes
                            // straight to logout.
                            unauthorizedView.SetLogOut();
                        } else {
                            resultView.onServerFailure(value.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        resultView.removeWait();
                        // Covers transport and parse failures; the view gets only the throwable's
                        // message.
                        resultView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same callbacks-and-disposal pattern as getresult, reporting to UnauthorizedView
     * with 201 as the success code.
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
                        // The logout endpoint reports success with 201, not 200.
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(
                                    value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(value.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        // The view receives only the throwable's message.
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
