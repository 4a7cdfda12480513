/*
 * Shows a paged, two-column list of results for one product, loaded through ResultPresenter, which
 * calls back into this activity through ResultView and UnauthorizedView. onCreate binds the views,
 * injects the API interface, builds the presenter and then calls initi_list. initi_list requests
 * page 1 and installs an endless-scroll listener that asks for further pages while the last page
 * came back full. The callbacks switch between the full-screen loader, the inline progress bar,
 * the retry panel and the no-network panel. A 401 from the server leads to SetLogOut, which clears
 * the session and starts Splash in a fresh task.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.ResultUser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_moreuser;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_Resultuser extends AppCompatActivity implements ResultView, UnauthorizedView {
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.tvNoitem)
    public TextView tvNoitem;
    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    private ResultPresenter resultPresenter;
    /**
     * Rows gathered across every page loaded so far; it is cleared only when first_loading is set.
     */
    private List<Obj_Message> listinfo;
    private ClsSharedPreference sharedPreference;
    private Global.RtlGridLayoutManager mLayoutManager;
    private Adapter_moreuser adapter;
    private Context context;
    private List<Obj_Configs> configs;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    private DbAdapter dbAdapter;

    /**
     * Comes from the "product_uuid" intent extra and is null if the extra is absent; every page
     * request sends it.
     */
    private String product_uuid;

    //Pagination
    private int current_paging = 1;
    /**
     * True when the last page came back full, which allows another page request; Get_List_Comments
     * also reads it to choose between attaching the adapter and refreshing it.
     */
    private boolean mHaveMoreDataToLoad = false;
    /**
     * Makes the next Get_List_Comments call replace the rows instead of appending to them.
     */
    private boolean first_loading = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        configs = new ArrayList<>();
        dbAdapter = new DbAdapter(context);
        configs.addAll(Splash.CONFIGS);
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_resultuser(this);
        // Built after the injection above so the presenter gets the injected API interface rather
        // than null; this activity serves as both callback interfaces.
        resultPresenter = new ResultPresenter(retrofitApiInterface, this, this);

        product_uuid = getIntent().getStringExtra("product_uuid");
        tv_title.setText(R.string.resultuser);
        // create_adapter runs first because the scroll listener added in initi_list needs
        // mLayoutManager.
        create_adapter();
        initi_list();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * Creates the adapter, an empty row list and a two-column vertical grid; the adapter is
     * attached to the list later, when the first page arrives.
     */
    private void create_adapter() {
        adapter = new Adapter_moreuser(context);
        listinfo = new ArrayList<>();
        mLayoutManager = new Global.RtlGridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(true);
        rvList.setLayoutManager(mLayoutManager);
    }

    /**
     * Resets the paging state, so a retry starts again from page 1 and its response replaces the
     * rows already shown.
     */
    private void initi_list() {
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            // First page: limit 6, offset 0, page 1, category 0, and empty filter, sort and
            // keyword.
            resultPresenter.getresult(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, "", "", 6, 0, "", 1, 0);
            // Without this, every retry would add one more listener, and each listener would send
            // its own load-more request.
            rvList.clearOnScrollListeners();
            rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // Any counter value above 1 makes showWait show the inline progress bar
                    // instead of the full-screen loader.
                    current_paging++;
                    if (mHaveMoreDataToLoad) {
                        // Requests the page number that the scroll listener passes in, using the
                        // same filters as the first page.
                        resultPresenter.getresult(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, "", "", 6, 0, "", current_page, 0);
                    }
                }
            });

        } else {
            // When offline, only the no-network panel is shown; its try-again button calls
            // initi_list again.
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1) {
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);
        } else {
            rlMain.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        // The message argument is not shown; the toast uses a fixed string resource.
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Message response) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void Get_List_Comments(Ser_Message response) {
        // Rows are appended, so each page adds to the ones already shown; page 1 starts afresh.
        if (first_loading) {
            listinfo.clear();
            first_loading = false;
        }
        // Each page is added after the rows already shown.
        listinfo.addAll(response.getData());
        adapter.setData(listinfo);
        // The empty-state text depends on the total row count, so an empty later page leaves it
        // hidden.
        if (listinfo.size() == 0) {
            tvNoitem.setVisibility(View.VISIBLE);
            tvNoitem.setText(R.string.no_nocategory);
        } else {
            tvNoitem.setVisibility(View.GONE);
        }
        // On page 1, mHaveMoreDataToLoad is still false because initi_list reset it, so the
        // adapter gets attached. On later pages it is true, so only a refresh is needed.
        if (!mHaveMoreDataToLoad) {
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Set after the branch above because that branch needs the previous value. With perPage 6,
        // a page of 6 rows sets it true and scrolling asks for more. A page of 4 rows sets it
        // false, and loading stops.
        mHaveMoreDataToLoad = response.getData().size() == response.getMeta().getPerPage();
    }

    /**
     * Both the no-network and retry buttons restart from page 1.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View view) {
        initi_list();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void SetLogOut() {
        // Navigation does not wait for this request, so the session is cleared before Splash
        // opens. Each logout callback below also clears it and opens Splash.
        resultPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        // Clearing the task removes this screen from the back stack, so Back cannot return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();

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
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }
}
