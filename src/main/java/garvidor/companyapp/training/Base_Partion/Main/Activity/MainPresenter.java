/*
 * Drives the main screen's network loading: most public methods show a wait indicator, start one
 * Retrofit request through the API interface, and route the reply back to a view. Requests run on
 * the RxJava io scheduler and their result callbacks are delivered on the Android main thread.
 * Every subscription is added to one shared CompositeDisposable, which onDestroy disposes to
 * cancel whatever is still in flight. Status codes map to separate callbacks: a success code hands
 * over the parsed body, 401 and 409 lead to logout or blocking callbacks, other codes go to a
 * server-failure callback, and transport errors go to a failure callback with the exception
 * message. Send_PushToken reports nothing back.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Each request method starts an independent request, so results arrive in whatever order the
 * server answers and the view must not rely on the order in which its callbacks fire.
 */
public class MainPresenter {

    /**
     * Receives the wait, result and failure callbacks for every request here except logout and the
     * push-token call; its result callbacks run on the main thread because of observeOn.
     */
    private MainView mainView;
    /**
     * Source of every request Observable; each request method subscribes to exactly one call on
     * it.
     */
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Collects the Disposable of every subscription as onSubscribe fires, so onDestroy can cancel
     * all of them at once; it is created in the constructor and never replaced.
     */
    private CompositeDisposable disposable;
    /**
     * Shows and clears the logout wait, receives logout results, and is also told to log out when
     * the channel list or logout request returns 401.
     */
    private UnauthorizedView unauthorizedView;

    /**
     * Stores the three collaborators as given; nothing is checked for null, so a null argument
     * surfaces later when a request method or callback dereferences it.
     */
    public MainPresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView, MainView mainView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        this.mainView = mainView;
        // Created up front so onSubscribe can always add to it; once onDestroy disposes it, RxJava
        // disposes any Disposable added afterwards straight away, so requests started after
        // onDestroy deliver no results.
        disposable = new CompositeDisposable();

    }

    /**
     * Loads one page of the channel list. The argument order is uuid, token, device_id, unlike
     * getDataHome and Send_PushToken which take token first; the request also carries
     * Global.DIVICE_OS and the literal 18.
     */
    public void Get_ListChanel(String uuid, final String token, final String device_id, int page, int limit) {
        // Shown before subscribing and cleared in onNext or onError, so one of those has to fire
        // for the indicator to go away.
        mainView.showWaitchanel();


        // subscribeOn makes the request itself run on the io scheduler wherever it sits in the
        // chain, while observeOn moves the callbacks below onto the main thread; without observeOn
        // the view methods would be called on an io thread.
        retrofitApiInterface.get_channel_list(uuid, token, device_id, page,Global.DIVICE_OS, 18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Channel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here, before any result arrives, is what lets onDestroy
                        // cancel a request that is still waiting for the server.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<Ser_Channel> response) {
                        // Cleared before the status is inspected, so the indicator goes away for
                        // every status code, including a 401 that triggers logout.
                        mainView.removeWaitchanel();
                        // Only exactly 200 counts as success; another 2xx code such as 201 or 204
                        // falls through to onServerFailurechanel. For non-2xx statuses Retrofit's
                        // body() is null, so that callback receives null in those cases.
                        if (response.code() == 200) {
                            mainView.Responsechanel(response.body());
                        } else if (response.code() == 401) {
                            // A 401 here goes to the unauthorized view instead of blockUser, and
                            // 409 has no branch of its own, so it lands in the server-failure
                            // callback.
                            unauthorizedView.SetLogOut();
                        } else
                            mainView.onServerFailurechanel(response.body());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A Response-typed call reports HTTP error statuses through onNext, so
                        // this path is taken only when no response was produced, such as a network
                        // or parsing error; getMessage() may be null.
                        mainView.removeWaitchanel();
                        mainView.onFailurechanel(e.getMessage());
                    }

                    // Nothing to do: the single response was already handled in onNext, which also
                    // cleared the wait.
                    @Override
                    public void onComplete() {

                    }
                });

    }
   /**
    * Sends the push token and status to the server as a fire-and-forget call: no wait indicator is
    * shown and every callback is empty, so callers learn neither success nor failure. Arguments
    * start with token, then uuid, the order getDataHome also uses.
    */
   public void Send_PushToken(String token,String uuid,String device_id,String push_token,
                              String name_device,int status){
    retrofitApiInterface.Send_PushToken(token,uuid,device_id,push_token,name_device,status
    ,18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_User_Update>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Still registered so that onDestroy cancels the upload if it has not
                        // finished.
                        disposable.add(d);
                    }

                    // The reply is dropped whatever its status, so a 401 here does not reach
                    // SetLogOut.
                    @Override
                    public void onNext(@NonNull Response<Ser_User_Update> response) {


                    }

                    // Errors end here silently; nothing is retried, logged or shown.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Asks the server to end the session and reports the outcome only to the unauthorized view,
     * never to mainView. The type value is forwarded unchanged, followed by the literal 18.
     */
    public void Logout(String uuid,String token,String device_id,String macAddr,
                       int type){
        // The logout wait is shown before the call and cleared in onNext or onError.
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid,token,device_id,macAddr,type
                ,18)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // Logout treats 201 as success, not 200: a 200 reply is passed to
                        // onServerFailure_logout, and since 200 is a 2xx status its body is
                        // parsed, so that callback can get a non-null body.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // A 401 routes to SetLogOut rather than to the failure callback; every
                            // other code that is not 201, including 409, goes to
                            // onServerFailure_logout.
                            unauthorizedView.SetLogOut();
                        } else
                            unauthorizedView.onServerFailure_logout(response.body());


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Cleared before reporting the failure, matching the order used in onNext.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Loads the home-page data filtered by the given options, taking token before uuid. Besides
     * the caller's values the request always carries the fixed string "1.3.0" and the literal 18,
     * so changing either affects every home request.
     */
    public void getDataHome(String token, String uuid, String device_id, String push_token,
                            int mycourse, String sort, String search,
                            String category, int id_block, String important) {
        mainView.showWait();
        // The try covers only the synchronous work of building and subscribing to the call;
        // anything raised while the request runs arrives in onError, not in this catch.
        try {
            retrofitApiInterface.getDataHome(token, uuid, device_id, push_token, mycourse,
                    sort, search, category,id_block,important, "1.3.0", 18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_First_Page>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_First_Page> response) {
                            mainView.removeWait();
                            // Status mapping shared by the section loaders below: 200 delivers the
                            // body, 401 calls blockUser, 409 calls blockDevice, and anything else
                            // goes to onServerFailure. For example a 500 reply first clears the
                            // wait, then calls onServerFailure with null, because Retrofit does
                            // not parse non-2xx bodies.
                            if (response.code() == 200) {
                                mainView.Responce(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Transport and parsing failures end here with the exception's
                            // message, which can be null.
                            mainView.removeWait();
                            mainView.onFailure(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            // The logged message is empty, so only the tag shows that this branch ran.
            Log.i("numberformat", "");
        }

    }
    /**
     * Fetches the training list; unlike getDataHome it sends no user fields, only Global.DIVICE_OS
     * and the literal 18.
     */
    public void getTrains() {
        mainView.showWait_training();
        try {
            retrofitApiInterface.Get_Trains(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Trainings> response) {
                            // Each section has its own wait pair, here showWait_training and
                            // removeWait_training, so several sections can load at once without
                            // one clearing another's indicator.
                            mainView.removeWait_training();
                            if (response.code() == 200) {
                                mainView.Responce_training(response.body());
                            } else if (response.code() == 401) {
                                // 401 and 409 use the same blockUser and blockDevice callbacks as
                                // every other section, so when several sections get these codes
                                // together the view is called once per request.
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_training(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_training();
                            mainView.onFailure_training(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads slider items into Ser_Sliders; getAd, getSpecialOffer and getBanner parse their
     * replies into the same type but report through their own callbacks.
     */
    public void getSliders() {
        mainView.showWait_slider();
        try {
            retrofitApiInterface.Get_Slider(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Sliders> response) {
                            mainView.removeWait_slider();
                            if (response.code() == 200) {
                                mainView.Responce_slider(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_slider(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_slider();
                            mainView.onFailure_slider(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads stories with the same request shape as getTrains: no user fields, only
     * Global.DIVICE_OS and 18.
     */
    public void getStories() {
        mainView.showWait_Stories();
        try {
            retrofitApiInterface.Get_Stories(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Stories>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Stories> response) {
                            // Removed before any branch so the stories indicator clears even when
                            // blockUser or blockDevice is called.
                            mainView.removeWait_Stories();
                            if (response.code() == 200) {
                                mainView.Responce_Stories(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_Stories(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_Stories();
                            mainView.onFailure_Stories(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads categories into Ser_Category, the model type imported from the forum package, reported
     * through the category callbacks.
     */
    public void getCategories() {
        mainView.showWait_category();
        try {
            retrofitApiInterface.Get_Categories(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Category>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Category> response) {
                            mainView.removeWait_category();
                            if (response.code() == 200) {
                                mainView.Responce_category(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_category(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_category();
                            mainView.onFailure_category(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads ad items, parsed as Ser_Sliders like the slider request but delivered through the ad
     * callbacks, so the view receives them apart from sliders.
     */
    public void getAd() {
        mainView.showWait_ad();
        try {
            retrofitApiInterface.Get_Ad(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Sliders> response) {
                            mainView.removeWait_ad();
                            if (response.code() == 200) {
                                mainView.Responce_ad(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_ad(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_ad();
                            mainView.onFailure_ad(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads special-offer items, again parsed as Ser_Sliders, and reports them through the
     * special-offer callbacks.
     */
    public void getSpecialOffer() {
        mainView.showWait_special_offer();
        try {
            retrofitApiInterface.Get_Special_Offer(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Sliders> response) {
                            mainView.removeWait_special_offer();
                            if (response.code() == 200) {
                                mainView.Responce_special_offer(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_special_offer(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_special_offer();
                            mainView.onFailure_special_offer(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads banner items as Ser_Sliders and reports them through the banner callbacks; its status
     * handling matches the other section loaders.
     */
    public void getBanner() {
        mainView.showWait_banner();
        try {
            retrofitApiInterface.Get_Banner(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Sliders> response) {
                            mainView.removeWait_banner();
                            if (response.code() == 200) {
                                mainView.Responce_banner(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_banner(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_banner();
                            mainView.onFailure_banner(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads shop products parsed as Ser_Trainings, the same type getTrains uses, but delivered
     * through the shop-product callbacks.
     */
    public void getShopProducts() {
        mainView.showWait_shop_product();
        try {
            retrofitApiInterface.Get_ShopProducts(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Trainings> response) {
                            mainView.removeWait_shop_product();
                            if (response.code() == 200) {
                                mainView.Responce_shop_product(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_shop_product(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_shop_product();
                            mainView.onFailure_shop_product(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads free items into Ser_Trainings_Free; it is the only section loader that passes an extra
     * leading argument, the literal 1, before Global.DIVICE_OS and 18.
     */
    public void getFreeFiles() {
        mainView.showWait_free_files();
        try {
            retrofitApiInterface.Get_Free_Files(1,Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings_Free>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Trainings_Free> response) {
                            mainView.removeWait_free_files();
                            if (response.code() == 200) {
                                mainView.Responce_free_files(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_free_files(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_free_files();
                            mainView.onFailure_free_files(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads blog entries into Ser_Blogs and reports them through the blog callbacks.
     */
    public void getBlogs() {
        mainView.showWait_blog();
        try {
            retrofitApiInterface.Get_Blogs(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Blogs>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Blogs> response) {
                            mainView.removeWait_blog();
                            if (response.code() == 200) {
                                mainView.Responce_blog(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_blog(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_blog();
                            mainView.onFailure_blog(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads hashtags, whose response model is Ser_Carets, through the tag callbacks.
     */
    public void getHashtags() {
        mainView.showWait_tag();
        try {
            retrofitApiInterface.Get_HashTags(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Carets>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Carets> response) {
                            mainView.removeWait_tag();
                            if (response.code() == 200) {
                                mainView.Responce_tag(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_tag(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_tag();
                            mainView.onFailure_tag(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }
    /**
     * Loads teachers into Ser_Teacher through the teacher callbacks; it is the last of the section
     * loaders sharing the 200/401/409 mapping.
     */
    public void getTeachers() {
        mainView.showWait_teacher();
        try {
            retrofitApiInterface.Get_Teachers(Global.DIVICE_OS,
                    18)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Teacher>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Teacher> response) {
                            mainView.removeWait_teacher();
                            if (response.code() == 200) {
                                mainView.Responce_teacher(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            }else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else
                                mainView.onServerFailure_teacher(response.body());


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_teacher();
                            mainView.onFailure_teacher(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException nfe) {
            Log.i("numberformat", "");
        }

    }

    /**
     * Cancels every request registered in the shared disposable, including those still waiting; a
     * cancelled request calls none of its callbacks, so wait indicators shown for it are not
     * removed by this presenter. Call it when the view goes away, and start no requests
     * afterwards, because the disposed container cancels them as they subscribe.
     */
    public void onDestroy() {
        disposable.dispose();
    }

}
