/*
 * Sends the training page's requests: the product page with its course list, the record of a
 * watched file, the favourite toggle and logout. Each request shows its own wait callback, runs on
 * an IO thread, answers on the main thread, and removes the wait before the result, failure or 401
 * logout. The subscriptions share one CompositeDisposable, so onDestroy cancels them all and
 * leaves the presenter unusable afterwards.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Product page, watch history, favourite and logout requests of the training page.
 */
public class Frg_TrainingPresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private Frg_TrainingView view;
    private Context context;
    private UnauthorizedView unauthorizedView;
    /**
     * Holds every subscription made here; once disposed, any later addition is disposed
     * immediately.
     */
    private CompositeDisposable disposable;

    public Frg_TrainingPresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingView view, Context context, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.view = view;
        this.context = context;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void onDestroy() {
        // Call this when the page closes, so no answer reaches a destroyed view.
        disposable.dispose();
    }

    public void get_list_course(String token, String uuid, String product_uuid, String source, int page, int type, int device_os) {
        // Uses the general showWait and removeWait pair, unlike the other requests, which have
        // their own suffixed pair.
        view.showWait();
        retrofitApiInterface.get_list_course(token, uuid, product_uuid, source, page, type, device_os, 18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> value) {
                        view.removeWait();
                        if (value.code() == 200) {
                            // Only a 200 answer reaches Response, with the parsed product page.
                            view.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // Retrofit gives a null body for a non-2xx code, so onServerFailure
                            // may receive null.
                            view.onServerFailure(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeWait();
                        // Network or parsing failure; the message may be null.
                        view.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Records watched files; the files string is sent exactly as the caller builds it.
     */
    public void file_watch(String token, String uuid, String files, int device_os) {
        view.showWait_setwatch();
        retrofitApiInterface.file_watch(token, uuid, files, device_os, 18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        view.removeWait_setwatch();
                        if (value.code() == 200) {
                            // A 200 answer goes to Response_setwatch.
                            view.Response_setwatch(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // Body is null for non-2xx codes.
                            view.onServerFailure_setwatch(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeWait_setwatch();
                        view.onFailure_setwatch(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the favourite change with the caller's type value passed through unchanged; the answer
     * is routed to the Fav callbacks.
     */
    public void set_favotite(String token, String uuid, String product_uuid, int type, int device_os) {
        view.showWaitFav();
        retrofitApiInterface.set_favotite(token, uuid, product_uuid, type, device_os, 18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> value) {
                        view.removeWaitFav();
                        if (value.code() == 200) {
                            // A 200 answer goes to Favorite_Store with the parsed result.
                            view.Favorite_Store(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // Body is null for non-2xx codes.
                            view.onServerFailureFav(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.removeWaitFav();
                        // The wait is removed before the failure is reported.
                        view.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports to unauthorizedView; success here is 201, not 200.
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
                        // A 200 answer therefore goes to onServerFailure_logout.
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
