/*
 * Shows one training product inside the Act_Training_Single host. onCreateView binds the views and
 * builds three lists. When the user is logged in, it also sends locally stored watch records to
 * the server, and then it asks the presenter for the first page of the product's items. The
 * presenter answers through the Frg_TrainingView callbacks: Response fills the header, price
 * block, description and lists, and decides from the size of the returned page whether scrolling
 * may request another page. The price string from the server, including its negative codes, drives
 * both the price label and what the add-access and payment buttons do. current_paging and
 * mHaveMoreDataToLoad are shared between initi_list, the two scroll listeners, showWait and
 * Response.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_ReminderList;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.ResultUser.Act_Resultuser;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Books;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Courses;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_resource_user;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_Result;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_Training extends Fragment implements Frg_TrainingView, UnauthorizedView {

    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_display_price)
    public TextView tv_display_price;
    @BindView(R.id.tv_payment)
    public TextView tv_payment;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_user_access_count)
    public TextView tv_user_access_count;
    @BindView(R.id.tv_fasl)
    public TextView tv_fasl;
    @BindView(R.id.tv_user)
    public TextView tv_user;
    @BindView(R.id.tvexpandview)
    public TextView tvbutton_toggle;
    @BindView(R.id.tvNoitem)
    public TextView tvNotItem;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.llbutton_toggle)
    public LinearLayout button_toggle;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.llMain)
    public LinearLayout llMain;
    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;
    @BindView(R.id.cl_fasl)
    public ConstraintLayout cl_fasl;
    @BindView(R.id.ll_desc)
    public LinearLayout ll_desc;
    @BindView(R.id.rt_desc)
    public RichText rt_desc;
    @BindView(R.id.pb_fav)
    public AVLoadingIndicatorView pb_fav;
    @BindView(R.id.cl_count)
    public ConstraintLayout cl_count;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.rl_add)
    public RelativeLayout rl_add;
    @BindView(R.id.rl_fav)
    public RelativeLayout rl_fav;
    @BindView(R.id.rl_payment)
    public RelativeLayout rl_payment;
    @BindView(R.id.cl_listresult)
    public ConstraintLayout cl_listresult;
    @BindView(R.id.rvList)
    public RecyclerView rv_list_course;
    @BindView(R.id.rvBook)
    public RecyclerView rvBook;
    /**
     * Layout manager for rv_list: a one-row grid that scrolls horizontally, created in
     * create_adapter.
     */
    private Global.RtlGridLayoutManager LayoutManager;
    @BindView(R.id.iv_fav)
    public ImageView iv_fav;
    @BindView(R.id.iv_reminder)
    public ImageView iv_reminder;
    private Dialog_Custom Dialog_CustomeInst;
    private Number_Formater_Aln number_formater_aln;
    private Frg_TrainingPresenter frg_trainingPresenter;
    /**
     * Bookmark flag taken from the last Response. 1 selects the red icon and any other value
     * selects the gray one. Favorite_Store changes the icon but does not update this field.
     */
    private int isFav;
    private ClsSharedPreference sharedPreference;
    private BottomSheetDialog mBottomSheetDialog;
    private String title;
    private FragmentActivity continst;
    /**
     * Rebuilt from body.getData().getResults() on every Response rather than accumulated across
     * pages.
     */
    private List<Obj_Result> list_info;
    /**
     * Items of the course or book list, accumulated across pages. Response clears it on the first
     * page, or when no further page was expected.
     */
    private List<Obj_Data> listinfo;
    private List<Obj_Slider> listSlider;
    private LinearLayoutManager mLayoutManager;
    private Global.RtlGridLayoutManager mLayoutManagerBook;
    private DbAdapter dbInst;
    private Adapter_resource_user adapter_resource_user;
    private Adapter_Courses adapter_courses;
    private Adapter_Books adapter_books;
    private LinearLayoutManager layoutManagerTrains;
    /**
     * Set from each Response: 0 hides rl_add, and 1 makes tv_add open the introduce list instead
     * of showing a toast.
     */
    private int Introduce_status;
    private int comment_able;
    private int introduce_count;
    /**
     * Filled in setConfig by appending Splash.CONFIGS each time a Response is handled.
     */
    private List<Obj_Configs> configs;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Only its title is set here, chosen by the price case in Response.
     */
    private ForumViewPagerModel forumViewPagerModel;
    /**
     * Read from the host activity's "source" extra. It is passed to Adapter_Courses and to every
     * list request.
     */
    private String source;
    private int continuous;
    /**
     * Price code string produced by initPrice: either an amount or one of "0", "-1", "-2", "-3",
     * "-4", which Response, tv_add and tv_payment each branch on. It is null until the first
     * Response arrives.
     */
    private String price;
    /**
     * Line count of the rendered description, measured in a posted Runnable after layout.
     */
    private int lineCount = 0;
    /**
     * Page number, counting from 1. initi_list resets it, each load-more callback increments it,
     * and showWait uses it to choose between the full-screen loader and the small bottom progress
     * view.
     */
    private int current_paging = 1;
    /**
     * True only when the last page returned exactly getPerPage() items. It gates the load-more
     * requests and the list clearing in Response.
     */
    private boolean mHaveMoreDataToLoad = false;

    /**
     * JSON array of watch records, built once in onCreateView from listinfo_watched.
     */
    private JSONArray jsonArray = new JSONArray();
    /**
     * JSON text of jsonArray sent to the server, or "" when the local table has no rows.
     */
    private String watched_files;

    /**
     * Rows read from the local view-file table. Response_setwatch deletes rows by walking this
     * same list, so the rows it deletes match the ones that were read for sending.
     */
    private List<Obj_ViewFile> listinfo_watched = new ArrayList<>();

    public Frg_Training() {
    }

    /**
     * Returns the discount price unless it is the string "0". Example: price "120000" with
     * discount "0" gives "120000"; with discount "90000" it gives "90000". A negative code in
     * either field passes through unchanged.
     */
    private String initPrice(Ser_Products_Single.Obj_Information srinfo) {
        String str;
        if (srinfo.getDiscount_price().equals("0")) {
            str = srinfo.getPrice();
        } else {
            str = srinfo.getDiscount_price();
        }
        return str;
    }

/**
 * Product whose details, favorites, reminders and payments this fragment handles; sent with every
 * request and passed to the activities it starts.
 */
private String product_uuid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_train, container, false);
        // Binding has to happen right after inflation, because every later step in this method
        // touches bound views.
        ButterKnife.bind(this, view);

        // Host activity, kept for contexts, intents and toasts. Its intent supplies the "source"
        // extra.
        continst = getActivity();
        configs = new ArrayList<>();
        dbInst = new DbAdapter(continst);
        sharedPreference = new ClsSharedPreference(getActivity());
        number_formater_aln = new Number_Formater_Aln();
        forumViewPagerModel = new ForumViewPagerModel();
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_course_info(this);
        // Created after the injection call above, so retrofitApiInterface is already set. This
        // fragment is passed both as the view callback and as the unauthorized callback.
        frg_trainingPresenter = new Frg_TrainingPresenter(retrofitApiInterface, this, getActivity(), this);
        source = continst.getIntent().getStringExtra("source");


        // Needs rt_desc and button_toggle already bound.
        initExpandView();


        // Must run before initi_list, which attaches scroll listeners built on mLayoutManager and
        // mLayoutManagerBook, and before Response, which fills listinfo.
        create_adapter();


        // Watch records are only read and sent for a logged-in user, keyed by the stored uuid.
        if (sharedPreference.isLoggedIn()) {
            dbInst.open();

            // The database stays open only while rows are read and turned into JSON, and is closed
            // again at the end of this block.
            listinfo_watched = dbInst.SELECT_List_ViewFile(sharedPreference.get_uuid());

            if (listinfo_watched.size() > 0) {
                //if more than 50
                if (listinfo_watched.size() > 50) {
                    // At most the first 50 rows go into one request. Example: with 73 rows,
                    // indexes 0 to 49 are sent and the other 23 stay in the table for a later
                    // visit.
                    for (int i = 0; i < 50; i++) {
                        JSONObject obj = new JSONObject();
                        // Rows with a null or empty file id are skipped and add nothing to the
                        // array.
                        if (listinfo_watched.get(i).getId_file() != null)
                            if (!listinfo_watched.get(i).getId_file().equals("")) {
                                try {
                                    obj.put("product_uuid", listinfo_watched.get(i).getId_file());
                                    obj.put("time", listinfo_watched.get(i).getTime());
                                    obj.put("type", listinfo_watched.get(i).getType_file());
                                    obj.put("start_date", listinfo_watched.get(i).getStart_date());
                                    obj.put("end_date", listinfo_watched.get(i).getEnd_date());
                                } catch (JSONException e) {
                                    // If a put fails, the object built so far is still appended
                                    // below.
                                    e.printStackTrace();
                                }
                                jsonArray.put(obj);
                            }
                    }
                } else {
                    // Same record building as above, for 50 rows or fewer.
                    for (int i = 0; i < listinfo_watched.size(); i++) {
                        JSONObject obj = new JSONObject();
                        if (listinfo_watched.get(i).getId_file() != null)
                            if (!listinfo_watched.get(i).getId_file().equals("")) {
                                try {
                                    obj.put("product_uuid", listinfo_watched.get(i).getId_file());
                                    obj.put("time", listinfo_watched.get(i).getTime());
                                    obj.put("type", listinfo_watched.get(i).getType_file());
                                    obj.put("start_date", listinfo_watched.get(i).getStart_date());
                                    obj.put("end_date", listinfo_watched.get(i).getEnd_date());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(obj);
                            }
                    }
                }

                // If every row was skipped, this holds the text of an empty array rather than "",
                // so the request below is still sent.
                watched_files = jsonArray.toString();
            }else {
                watched_files = "";
            }
            dbInst.close();

            // No request is made when the table had no rows.
            if (!watched_files.equals("")) {
                frg_trainingPresenter.file_watch(sharedPreference.get_api_token(), sharedPreference.get_uuid(), watched_files, Global.DIVICE_OS);
            }
        }


        // Starts the first page request, or shows the no-network view.
        initi_list();

        //config ui
        setSize();

        return view;
    }


    @Override
    public void removeWait() {
        try {
            ((Act_Training_Single) getActivity()).remove_wait();
        } catch (Exception e) {
            e.printStackTrace();
        }
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void showWait() {
        try {
            ((Act_Training_Single) getActivity()).show_wait();
        } catch (Exception e) {
        }
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1) {
            llMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);
        } else {
            llMain.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void Response(Ser_Products_Single body) {
        try {
            // Example: a page-1 response clears the old items. A page-2 response after a full page
            // (more data expected) appends. A response arriving when no more data was expected
            // also clears.
            if (current_paging == 1 || !mHaveMoreDataToLoad) {
                if (!listinfo.isEmpty())
                    listinfo.clear();
            }

            llMain.setVisibility(View.VISIBLE);

            // A fresh copy of the results; the adapter and its attachment to rv_list are reset on
            // each response.
            list_info = new ArrayList<>(body.getData().getResults());
            adapter_resource_user.setData(list_info);
            rv_list.setAdapter(adapter_resource_user);

            // The results block is hidden when the server returns no results.
            if (list_info.size() == 0) {
                cl_listresult.setVisibility(View.GONE);
            } else {
                cl_listresult.setVisibility(View.VISIBLE);
            }
            // Resets the flags that onResume checks, so a refreshed list does not trigger yet
            // another reload.
            sharedPreference.setBuycourse(false);
            sharedPreference.setBuytrain(false);

            isFav = body.getData().getInformation().getBookmark();
            price = initPrice(body.getData().getInformation());

            title = body.getData().getInformation().getTitle();
            tv_title.setText(title);
            continuous = body.getData().getInformation().getContinuous();
            // Shows the children count followed by a fixed suffix.
            tv_fasl.setText(body.getData().getChildren_count() + " جلسه ");

            // A zero access count hides both the count box and its label. Otherwise only the text
            // is set, and the views keep whatever visibility they had.
            if (body.getData().getInformation().getUserAccessCount() == 0) {
                cl_count.setVisibility(View.GONE);
                tv_user.setVisibility(View.GONE);
            } else {
                tv_user_access_count.setText(body.getData().getInformation().getUserAccessCount() + " نفر ");
            }

            //config
            if (body.getData().getInformation().getRemember_status() == 0) {
                iv_reminder.setVisibility(View.GONE);
            }
            Introduce_status = body.getData().getInformation().getIntroduce_status();
            introduce_count = body.getData().getInformation().getIntroduce_count();
            listSlider = body.getData().getInformation().getSlider();
            // Introduce_status 0 hides the add-access button; any other value shows it, although
            // setConfig below may still hide it.
            if (Introduce_status == 0) {
                rl_add.setVisibility(View.GONE);
            } else {
                rl_add.setVisibility(View.VISIBLE);
            }


            try {
                if (isFav == 1) {
                    iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                } else {
                    iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                }

                // comment_able and the slider list are handed to the host activity. The cast can
                // throw, which is caught at the end of this block.
                comment_able = body.getData().getConfig().getComment_able();
                ((Act_Training_Single) getActivity()).get_slider_comment(listSlider, comment_able);

                // An empty description hides the whole description block. A null one throws and
                // skips the rest of this inner block, including the toggle check.
                if (body.getData().getInformation().getDescription().equals("")) {
                    ll_desc.setVisibility(View.GONE);
                } else {

                    rt_desc.setRichText(body.getData().getInformation().getDescription() + "", new RichText.OnRichTextImageClickListener() {
                        @Override
                        public void imageClicked(List<String> imageUrls, int clickedIndex) {
                            ArrayList<String> img_url = new ArrayList<>();
                            for (int i = 0; i < imageUrls.size(); i++) img_url.add(imageUrls.get(i));
                            // URLs that contain the marker "ThisIsVideo" open Act_VideoPlayer with
                            // the marker removed. Any other URL opens the picture viewer with the
                            // full list and the clicked index.
                            if (imageUrls.get(clickedIndex).contains("ThisIsVideo")) {
                                Intent i = new Intent(continst, Act_VideoPlayer.class);
                                i.putExtra("file_name", imageUrls.get(clickedIndex).replace("ThisIsVideo", ""));
                                i.putExtra("type", 1);
                                startActivity(i);
                            } else {
                                Intent picIntent = new Intent(continst, Act_ShowPic_adpter.class);
                                picIntent.putExtra("img_count", imageUrls.size());
                                picIntent.putExtra("img_position", clickedIndex);
                                picIntent.putStringArrayListExtra("img_url", img_url);
                                startActivity(picIntent);
                            }
                        }
                    });


                    // Posted so that the line count is read after rt_desc has been laid out. Fewer
                    // than 5 lines (but more than 0) hides the expand toggle; 0 lines or 5 or more
                    // shows it. A null layout throws, which is caught, and leaves the toggle as it
                    // was.
                    rt_desc.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                lineCount = rt_desc.getLayout().getLineCount();
                                if (lineCount < 5 && lineCount > 0) {
                                    button_toggle.setVisibility(View.GONE);
                                } else {
                                    button_toggle.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Branches on the price code string. "0" and "-2" show a fixed label with no payment
            // button. "-1" hides both. "-3" shows a payment button that cannot be clicked. "-4"
            // sets up the subscription purchase used by tv_payment. Any other value is treated as
            // an amount.
            switch (price) {
                case "0":
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText("رایگان");
                    rl_payment.setVisibility(View.GONE);
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training));

                    break;
                case "-1":
                    tv_price.setVisibility(View.GONE);
                    rl_payment.setVisibility(View.GONE);
                    break;
                case "-2":
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText("پرداخت شده");
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training));
                    rl_payment.setVisibility(View.GONE);
                    break;
                case "-3":
                    tv_price.setVisibility(View.INVISIBLE);
                    rl_payment.setVisibility(View.VISIBLE);
                    tv_payment.setClickable(false);
                    tv_payment.setText("غیر قابل خرید");
                    rl_payment.setBackgroundResource(R.drawable.bg_btn_add_access);
                    break;
                case "-4":
                    tv_price.setText("اشتراکی");
                    tv_payment.setText("خرید اشتراک");
                    rl_payment.setVisibility(View.VISIBLE);
                    rl_payment.setBackgroundResource(R.drawable.bg_btn_add_access);
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setTextColor(getResources().getColor(R.color.blue_10a2d1));
                    break;
                default:
                    // The label uses the information's price field, passed through GetMoneyFormat
                    // and then replaceEngToArb, with a fixed currency suffix appended.
                    tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(body.getData().getInformation().getPrice())) + " تومان");
                    rl_payment.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.VISIBLE);
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training_login));
                    break;
            }

            // The old price is shown, struck through, only when it has more than one character.
            // Example: "0" stays hidden, while "150000" is formatted and crossed out.
            if (body.getData().getInformation().getEx_price() != null
                    && body.getData().getInformation().getEx_price().length() > 1) {
                tv_display_price.setVisibility(View.VISIBLE);
                tv_display_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_display_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(body.getData().getInformation().getEx_price())) + " تومان");
            } else {
                tv_display_price.setVisibility(View.GONE);
            }

            // Appends this page's items to whatever the clearing step above kept.
            listinfo.addAll(body.getData().getList());

            if (listinfo.size() == 0) tvNotItem.setVisibility(View.VISIBLE);
            else tvNotItem.setVisibility(View.GONE);

            String book_uuid = sharedPreference.get_book_uuid();
            // Items go to the two-column book grid when the parent's uuid equals the stored book
            // uuid, and to the course list otherwise. The course adapter also gets the continuous
            // flag.
            if (body.getData().getParent().getUuid().equals(book_uuid)) {
                adapter_books.setData(listinfo);
                adapter_books.notifyDataSetChanged();
            } else {
                adapter_courses.setData(listinfo, continuous);
                adapter_courses.notifyDataSetChanged();
            }

            // Example: with a page size of 10, receiving 10 items allows another load; receiving 7
            // stops further loads.
            if (body.getData().getList().size() == body.getData().getMeta().getPerPage()) {
                mHaveMoreDataToLoad = true;
            } else {
                mHaveMoreDataToLoad = false;
            }
            // Runs last, so that a disabled feature stays hidden even if the branches above made
            // its view visible.
            setConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String appErrorMessage) {
        try {
            ((Act_Training_Single) getActivity()).try_again();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Products_Single single) {
        try {
            ((Act_Training_Single) getActivity()).try_again();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }


    @Override
    public void showWaitFav() {
        pb_fav.setVisibility(View.VISIBLE);
        iv_fav.setVisibility(View.INVISIBLE);
        rlRetry.setVisibility(View.GONE);
    }

    @Override
    public void removeWaitFav() {
        pb_fav.setVisibility(View.INVISIBLE);
        iv_fav.setVisibility(View.VISIBLE);

    }


    @Override
    public void onFailureFav(String appErrorMessage) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store body) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store body) {

        try {
            if (!body.isStatus()) return;
            sharedPreference.setfav_train(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            if (body.getBookmark() == 1) {
                iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                Toast.makeText(continst, "به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT).show();
            } else {
                iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                Toast.makeText(continst, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        try {
            sharedPreference.logoutUser();
            Intent i = new Intent(continst, Splash.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            continst.startActivity(i);
            Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent i = new Intent(continst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(i);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        sharedPreference.logoutUser();
        Intent i = new Intent(continst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(i);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        try {
            frg_trainingPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
            sharedPreference.logoutUser();
            Intent i = new Intent(getActivity(), Splash.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
            startActivity(i);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the product the fragment shows. It should be called before onCreateView, which sends
     * the first request.
     */
    public void set_product_uuid(String product_uuid) {
        this.product_uuid = product_uuid;
    }

    /**
     * Entries from Splash.CONFIGS with status 0 hide features: type 21 hides the add-access
     * button, type 4 the favorite box and type 19 the reminder icon. Entries of other types, or
     * with other statuses, leave the views unchanged.
     */
    private void setConfig() {

        configs.addAll(Splash.CONFIGS);

        for (int i = 0; i < configs.size(); i++) {

            if (configs.get(i).getType() == 21 && configs.get(i).getStatus() == 0) {
                rl_add.setVisibility(View.GONE);
            } else if (configs.get(i).getType() == 4 && configs.get(i).getStatus() == 0) {
                rl_fav.setVisibility(View.GONE);
            } else if (configs.get(i).getType() == 19 && configs.get(i).getStatus() == 0) {
                iv_reminder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes both info boxes square at one sixth of Global.getSizeScreen. Example: a value of 1080
     * gives 180 by 180.
     */
    private void setSize() {

        ViewGroup.LayoutParams params_ll_count = cl_count.getLayoutParams();
        params_ll_count.height = Global.getSizeScreen(continst) / 6;
        params_ll_count.width = Global.getSizeScreen(continst) / 6;
        cl_count.setLayoutParams(params_ll_count);

        ViewGroup.LayoutParams params_listcatag = cl_fasl.getLayoutParams();
        params_listcatag.height = Global.getSizeScreen(continst) / 6;
        params_listcatag.width = Global.getSizeScreen(continst) / 6;
        cl_fasl.setLayoutParams(params_listcatag);

    }

    /**
     * Retry and empty-list taps both restart from page 1.
     */
    @OnClick({R.id.rlRetry, R.id.tvNoitem})
    public void clicktvAll_tryconnection() {
        initi_list();
    }

    @OnClick(R.id.tv_add)
    public void tv_add() {

        try {
            if (sharedPreference.isLoggedIn()) {

                if (Introduce_status == 1) {
                    Intent intent = new Intent(continst, Act_Introduce_List.class);
                    intent.putExtra("product_uuid", product_uuid);
                    continst.startActivity(intent);
                } else {
                    if (price.equals("-2") || price.equals("0") || price.equals("-1")) {
                        // Codes "-2", "0" and "-1" give one of two messages. The first is shown
                        // only when the price is "-2" and introduce_count is 0.
                        if (introduce_count == 0 && price.equals("-2")) {
                            Toast.makeText(continst, "این دوره اشتراکی نمی باشد", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(continst, "نمی توانید به شخص دیگری دسترسی دهید", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached for an amount and for the codes "-3" and "-4".
                        Toast.makeText(continst, "\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u064a\u062f \u062f\u0648\u0631\u0647 \u0631\u0627 \u062e\u0631\u064a\u062f\u0627\u0631\u06cc \u0643\u0646\u064a\u062f", Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                showdialogin();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.iv_reminder)
    public void iv_reminder() {

        if (sharedPreference.isLoggedIn()) {

            String packageName = continst.getPackageName();
            PowerManager pm = (PowerManager) continst.getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }

            Intent intent = new Intent(getContext(), Act_ReminderList.class);
            intent.putExtra("tarin_uuid", product_uuid);
            intent.putExtra("train_name", title);
            startActivity(intent);
        } else {
            showdialogin();
        }
    }

    @OnClick(R.id.iv_fav)
    public void iv_fav() {

        if (sharedPreference.isLoggedIn()) {
            if (Global.NetworkConnection()) {
                frg_trainingPresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, Global.DIVICE_OS);
            } else {
                try {
                    Toast.makeText(getActivity(), R.string.check_net, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showdialogin();
        }
    }

    @OnClick(R.id.tv_more_user)
    public void more_user() {
        Intent intent = new Intent(getContext(), Act_Resultuser.class);
        intent.putExtra("product_uuid", product_uuid);
        startActivity(intent);
    }

    @OnClick(R.id.tv_payment)
    public void tv_payment() {

        if (sharedPreference.isLoggedIn()) {
            if (price.equals("-4")) {

                Intent intent = new Intent(continst, Act_Shared.class);
                intent.putExtra("product_uuid", product_uuid);
                intent.putExtra("price", price);
                intent.putExtra("type_param", "training");
                startActivity(intent);

            } else {

                View view = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);

                TextView tv_walet = view.findViewById(R.id.tv_wallet);
                // Shows the stored wallet balance, formatted with GetMoneyFormat, inside
                // parentheses with a currency suffix.
                tv_walet.setText("(" +number_formater_aln.GetMoneyFormat(sharedPreference.getwallet()) + " تومان )");

                // Wallet payment: passes the product uuid under both uuid_value and product_uuid,
                // together with the current price code.
                view.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(continst, Dialog_Codeoffe_wallet.class);
                        intent.putExtra("uuid_value", product_uuid);
                        intent.putExtra("product_uuid", product_uuid);
                        intent.putExtra("price", price);
                        intent.putExtra("type_param", "training");
                        startActivity(intent);
                    }
                });

                // Online payment: starts Dialog_Codeoff with the same extras as the wallet option.
                view.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(continst, Dialog_Codeoff.class);
                        intent.putExtra("uuid_value", product_uuid);
                        intent.putExtra("product_uuid", product_uuid);
                        intent.putExtra("price", price);
                        intent.putExtra("type_param", "training");
                        startActivity(intent);
                    }
                });

                // A new sheet is built on each tap, and mBottomSheetDialog keeps only the latest
                // one.
                mBottomSheetDialog = new BottomSheetDialog(continst);
                mBottomSheetDialog.setContentView(view);
                mBottomSheetDialog.show();
            }
        } else {
            showdialogin();
        }

    }

    @SuppressLint("WrongConstant")
    public void create_adapter() {

        adapter_courses = new Adapter_Courses(continst, source);
        listinfo = new ArrayList<>();
        listSlider = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, false);
        rv_list_course.setHasFixedSize(true);
        rv_list_course.setNestedScrollingEnabled(false);
        rv_list_course.setLayoutManager(mLayoutManager);

        adapter_books = new Adapter_Books(continst);
        // Two-column vertical RTL grid used for books.
        mLayoutManagerBook = new Global.RtlGridLayoutManager(continst,2,GridLayoutManager.VERTICAL,false);
        rvBook.setHasFixedSize(true);
        rvBook.setNestedScrollingEnabled(false);
        rvBook.setLayoutManager(mLayoutManagerBook);
        // Starts the book grid empty until Response decides which adapter receives the items.
        adapter_books.setData(new ArrayList<Obj_Data>());
        rvBook.setAdapter(adapter_books);

        adapter_resource_user = new Adapter_resource_user(continst);
        list_info = new ArrayList<>();
        // One-row horizontal RTL grid for the results strip.
        LayoutManager = new Global.RtlGridLayoutManager(continst, 1, RecyclerView.HORIZONTAL, false);
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(true);
        rv_list.setLayoutManager(LayoutManager);

        // The course list also starts empty, with continuous set to 0 until a response supplies
        // it.
        adapter_courses.setData(new ArrayList<Obj_Data>(),0);
        rv_list_course.setAdapter(adapter_courses);


    }

    /**
     * Sets animation timing on rt_desc and wires the toggle, whose label and arrow icon switch
     * between the load-more and close texts.
     */
    public void initExpandView() {

        rt_desc.setAnimationDuration(1000L);
        rt_desc.setInterpolator(new OvershootInterpolator());
        rt_desc.setExpandInterpolator(new OvershootInterpolator());
        rt_desc.setCollapseInterpolator(new OvershootInterpolator());

        button_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After toggle() runs, the expanded state read here picks which label and arrow
                // icon are shown, and the matching collapse or expand call.
                rt_desc.toggle();

                if (rt_desc.isExpanded()) {
                    rt_desc.collapse();
                    tvbutton_toggle.setText(R.string.loadmoretext);
                    tvbutton_toggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp), null, null, null);


                } else {
                    rt_desc.expand();
                    tvbutton_toggle.setText(R.string.cloaseloadmoretext);
                    tvbutton_toggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp), null, null, null);

                }
            }
        });
    }

    /**
     * Restarts paging from page 1 and reattaches the load-more listeners. Without a network
     * connection it only tells the host and shows the no-network view.
     */
    public void initi_list() {


        if (Global.NetworkConnection()) {
            current_paging=1;
            mHaveMoreDataToLoad=false;
            frg_trainingPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, source,current_paging, 2, Global.DIVICE_OS);
            // Old listeners are removed first, so repeated calls from retry or onResume do not
            // stack listeners that would each advance current_paging.
            rv_list_course.clearOnScrollListeners();
            rvBook.clearOnScrollListeners();
            rv_list_course.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // The page number advances on every load-more callback, but a request is sent
                    // only while the last page came back full.
                    current_paging++;
                    if(mHaveMoreDataToLoad) frg_trainingPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid,source, current_paging, 2, Global.DIVICE_OS);
                }
            });
            rvBook.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManagerBook) {
                @Override
                public void onLoadMore(int current_page) {
                    // Same paging as the course list, for the book grid. Both listeners share one
                    // current_paging counter.
                    current_paging++;
                    if(mHaveMoreDataToLoad) frg_trainingPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid,source, current_paging, 2, Global.DIVICE_OS);
                }
            });
        } else {
            try {
                ((Act_Training_Single) getActivity()).try_again();
            } catch (Exception e) {
            }
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the prompt and opens the login screen.
     */
    private void dismissAndLogin(View view) {
        Dialog_CustomeInst.dismiss();
        startActivity(new Intent(continst, Act_Login.class));
    }

    private void dismissDialog(View view) {
        Dialog_CustomeInst.dismiss();
    }

    /**
     * Builds a new prompt on each call. Its OK action opens the login screen and its cancel action
     * just closes the dialog.
     */
    private void showdialogin() {

        Dialog_CustomeInst = new Dialog_Custom(continst, view -> dismissAndLogin(view), view -> dismissDialog(view));
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    @Override
    public void Response_setwatch(Ser_Status_Change body) {
        if (body.isStatus()) {

            dbInst.open();
            if (listinfo_watched.size() > 50) {
                for (int i = 0; i < 50; i++) {
                    dbInst.DELETE_BYID_ViewFile(listinfo_watched.get(i).getUuid());
                }
            } else {
                for (Obj_ViewFile row : listinfo_watched) dbInst.DELETE_BYID_ViewFile(row.getUuid());
            }
            dbInst.close();
        }

    }

    @Override
    public void showWait_setwatch() {

    }

    @Override
    public void removeWait_setwatch() {

    }

    @Override
    public void onFailure_setwatch(String appErrorMessage) {

    }

    @Override
    public void onServerFailure_setwatch(Ser_Status_Change body) {

    }

    @Override
    public void onResume() {
        super.onResume();

        if (sharedPreference.getBuycourse()) {

            if (!listinfo.isEmpty()) {
                listinfo.clear();
                adapter_courses.clear();
                adapter_courses.notifyDataSetChanged();
                initi_list();
            }
        }
    }

}
