/*
 * Declares the app's server endpoints as Retrofit form-encoded POST methods; NetModule's Retrofit
 * generates the implementation and resolves each relative path against the configured base URL.
 * Each parameter becomes one url-encoded form field named by its @Field, and the Gson converter
 * parses each response body into the matching Ser_ model. Most methods return an RxJava2
 * Observable of the full Response, so callers can read the HTTP status, for example a 401, as well
 * as the body. The two methods that return Call bypass the Rx adapter and are executed or enqueued
 * by the caller.
 */
package garvidor.companyapp.training.Network;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Channel;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;

/**
 * Every request of the app. Each one sends the app id as its last field.
 */
public interface RetrofitApiInterface {

    /**
     * A Call is single-use: execute or enqueue it once, and clone it to retry.
     */
    @FormUrlEncoded
    @POST("application/config")
    Call<Ser_ApplicationConfig> getConfig(@Field("app_uuid") String app_uuid, @Field("app_id") int app_id,
                                          @Field("sdk") int sdk);

    /**
     * Uses the same two-field request (device_os, app_id) as the home section requests below.
     */
    @FormUrlEncoded
    @POST("config/sort")
    Observable<Response<Ser_SortConfigs>> getSort_Config(@Field("device_os") int device_os, @Field("app_id") int app_id);

    /**
     * The password is sent as a form field in the POST body, not in the URL; unique_id and
     * mac_address carry device identifiers alongside the credentials.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<Response<Ser_User_Update>> login(@Field("mobile") String mobile, @Field("password") String password,
                                                @Field("unique_id") String unique_id, @Field("mac_address") String mac_address,
                                                @Field("app_id") int app_id);

    /**
     * Its outcome is a Ser_Status_Change, the same model that UnauthorizedView's logout callbacks
     * receive.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("user_uuid") String user_uuid, @Field("api_token") String api_token,
                                                   @Field("unique_id") String unique_id, @Field("mac_address") String mac_address,
                                                   @Field("type") int type, @Field("app_id") int app_id);

    /**
     * Both this method and Send_PushTokenService post to user/push_token. This Rx version sends
     * name_device, while the Call version sends mac_address in its place, so the server receives
     * different fields depending on which one the caller uses.
     */
    @FormUrlEncoded
    @POST("user/push_token")
    Observable<Response<Ser_User_Update>> Send_PushToken(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                         @Field("unique_id") String unique_id, @Field("push_token") String push_token,
                                                         @Field("name_device") String name_device, @Field("status") int status,
                                                         @Field("app_id") int app_id);

    /**
     * Call-based counterpart for code outside an Rx chain. Its parameter order differs from
     * Send_PushToken (push_token comes before unique_id), so positional arguments must follow this
     * signature and not the other one.
     */
    @FormUrlEncoded
    @POST("user/push_token")
    Call<Ser_User_Update> Send_PushTokenService(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                @Field("push_token") String push_token, @Field("unique_id") String unique_id,
                                                @Field("mac_address") String mac_address, @Field("status") int status,
                                                @Field("app_id") int app_id);

    /**
     * Paged by page number; the session pair user_uuid/api_token is sent here in the opposite
     * order to getDataHome, and form field order does not matter to the request.
     */
    @FormUrlEncoded
    @POST("channel/list")
    Observable<Response<Ser_Channel>> get_channel_list(@Field("user_uuid") String user_uuid, @Field("api_token") String api_token,
                                                       @Field("unique_id") String unique_id, @Field("page") int page,
                                                       @Field("device_os") int device_os, @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home")
    Observable<Response<Ser_First_Page>> getDataHome(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                     @Field("unique_id") String unique_id, @Field("push_token") String push_token,
                                                     @Field("mycourse") int mycourse, @Field("sort") String sort,
                                                     @Field("search") String search, @Field("category") String category,
                                                     @Field("id_block") int id_block, @Field("important") String important,
                                                     @Field("version") String version, @Field("app_id") int app_id);

    /**
     * Each home section endpoint takes only device_os and app_id. Several of them share a model:
     * ads, special offers and banners all parse as Ser_Sliders, and shop products parse as
     * Ser_Trainings.
     */
    @FormUrlEncoded
    @POST("home/trainings")
    Observable<Response<Ser_Trainings>> Get_Trains(@Field("device_os") int device_os, @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home/sliders")
    Observable<Response<Ser_Sliders>> Get_Slider(@Field("device_os") int device_os, @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home/stories")
    Observable<Response<Ser_Stories>> Get_Stories(@Field("device_os") int device_os, @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home/categories")
    Observable<Response<Ser_Category>> Get_Categories(@Field("device_os") int device_os, @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home/ads")
    Observable<Response<Ser_Sliders>> Get_Ad(@Field("device_os") int device_os, @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home/special_offers")
    Observable<Response<Ser_Sliders>> Get_Special_Offer(@Field("device_os") int device_os, @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home/banners")
    Observable<Response<Ser_Sliders>> Get_Banner(@Field("device_os") int device_os, @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home/shop_products")
    Observable<Response<Ser_Trainings>> Get_ShopProducts(@Field("device_os") int device_os, @Field("app_id") int app_id);

    /**
     * This is the only home section request with an extra filter field, free.
     */
    @FormUrlEncoded
    @POST("home/free_files")
    Observable<Response<Ser_Trainings_Free>> Get_Free_Files(@Field("free") int free, @Field("device_os") int device_os,
                                                            @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home/blogs")
    Observable<Response<Ser_Blogs>> Get_Blogs(@Field("device_os") int device_os, @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home/hashtags")
    Observable<Response<Ser_Carets>> Get_HashTags(@Field("device_os") int device_os, @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("home/teachers")
    Observable<Response<Ser_Teacher>> Get_Teachers(@Field("device_os") int device_os, @Field("app_id") int app_id);

    /**
     * Posts to product/single and combines paging (page) with a type and a source string in one
     * request.
     */
    @FormUrlEncoded
    @POST("product/single")
    Observable<Response<Ser_Products_Single>> get_list_course(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                              @Field("product_uuid") String product_uuid, @Field("source") String source,
                                                              @Field("page") int page, @Field("type") int type,
                                                              @Field("device_os") int device_os, @Field("app_id") int app_id);

    /**
     * files is sent as a single form value.
     */
    @FormUrlEncoded
    @POST("product/watch")
    Observable<Response<Ser_Status_Change>> file_watch(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                       @Field("files") String files, @Field("device_os") int device_os,
                                                       @Field("app_id") int app_id);

    /**
     * type travels as an int next to the product uuid; the answer is parsed as Ser_Favorite_Store.
     */
    @FormUrlEncoded
    @POST("product/favorite")
    Observable<Response<Ser_Favorite_Store>> set_favotite(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                          @Field("product_uuid") String product_uuid, @Field("type") int type,
                                                          @Field("device_os") int device_os, @Field("app_id") int app_id);

    /**
     * Carries two paging schemes at once, limit/offset and page, plus filter, sort and keyword
     * strings; all of them are sent on every call.
     */
    @FormUrlEncoded
    @POST("product/results")
    Observable<Response<Ser_Message>> get_question(@Field("user_uuid") String user_uuid, @Field("api_token") String api_token,
                                                   @Field("product_uuid") String product_uuid, @Field("filter") String filter,
                                                   @Field("sort") String sort, @Field("limit") int limit,
                                                   @Field("offset") int offset, @Field("keyword") String keyword,
                                                   @Field("page") int page, @Field("category_uuid") int category_uuid,
                                                   @Field("app_id") int app_id);

    /**
     * Sends the entered code with the product uuid; the discount result comes back as
     * Ser_applyDiscountCode.
     */
    @FormUrlEncoded
    @POST("payment/discount")
    Observable<Response<Ser_applyDiscountCode>> applyDiscountCode(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                                  @Field("product_uuid") String product_uuid, @Field("code") String code,
                                                                  @Field("device_os") int device_os, @Field("app_id") int app_id);

    /**
     * amount is an int, so it is bounded by Integer.MAX_VALUE (2,147,483,647) in whatever unit the
     * server uses. The other optional-looking Strings are dropped from the body when they are
     * null.
     */
    @FormUrlEncoded
    @POST("payment/online")
    Observable<Response<Ser_Submit_Payment>> submit_payment_online(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                                   @Field("product_uuid") String product_uuid, @Field("subscription_id") String subscription_id,
                                                                   @Field("gateway") String gateway, @Field("amount") int amount,
                                                                   @Field("authority") String authority, @Field("code") String code,
                                                                   @Field("agent_uuid") String agent_uuid, @Field("type") int type,
                                                                   @Field("app_id") int app_id);

    /**
     * The balance, wallet payment and online payment requests all parse their answers as
     * Ser_Submit_Payment.
     */
    @FormUrlEncoded
    @POST("wallet/balance")
    Observable<Response<Ser_Submit_Payment>> get_wallet(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                        @Field("app_id") int app_id);

    @FormUrlEncoded
    @POST("wallet/pay")
    Observable<Response<Ser_Submit_Payment>> pay_wallet(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                        @Field("product_uuid") String product_uuid, @Field("subscription_id") String subscription_id,
                                                        @Field("code") String code, @Field("type") int type,
                                                        @Field("app_id") int app_id);

    /**
     * Cursor paging: last_id marks where the previous page ended and page_size caps the number of
     * rows returned.
     */
    @FormUrlEncoded
    @POST("wallet/history")
    Observable<Response<Ser_History_Wallet>> history_wallet(@Field("api_token") String api_token, @Field("user_uuid") String user_uuid,
                                                            @Field("last_id") int last_id, @Field("page_size") int page_size,
                                                            @Field("app_id") int app_id);
}
