/*
 * Runs the wallet screen. onCreate injects the API, builds a WalletPresenter with this activity as
 * both WalletView and UnauthorizedView, shows the stored balance and loads the first history page.
 * Charging checks the typed amount and hands it to the presenter; a successful reply opens the
 * returned URL in a browser. History pages are appended to listinfo, which HistoryAdapter reads
 * directly. An endless-scroll listener asks for the next page only while mHaveMoreDataToLoad is
 * true. When the presenter reports an unauthorized session, SetLogOut sends a logout and returns
 * to Splash.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Obj_History_Wallet;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The wallet: charge by an amount (opens the payment URL) and the paged charge/payment history.
 */
public class Act_Wallet extends AppCompatActivity implements WalletView, UnauthorizedView {
    /**
     * Page length sent with each history request and compared with the reply size; a full page
     * means another may follow.
     */
    private static final int PAGE_SIZE = 10;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    private WalletPresenter walletPresenter;
    private ClsSharedPreference sharedPreference;
    private final Number_Formater_Aln number_aln = new Number_Formater_Aln();
    private EditText et_amount;
    private TextView tv_charge, tv_list_state;
    private View pb_charge, pb_list;
    private final List<Obj_History_Wallet> listinfo = new ArrayList<>();
    private final HistoryAdapter adapter = new HistoryAdapter();
    /**
     * Paging gate. It stays false until a page of exactly PAGE_SIZE rows arrives, and is reset to
     * false at each request so scrolling during a load starts no second request.
     */
    private boolean mHaveMoreDataToLoad = false;

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * layouts.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_wallet(this);
        // Must come after the inject call above; before it, retrofitApiInterface is still null and
        // the presenter would receive null.
        walletPresenter = new WalletPresenter(retrofitApiInterface, this, this);
        et_amount = findViewById(R.id.et_amount);
        tv_charge = findViewById(R.id.tv_charge);
        pb_charge = findViewById(R.id.pb_charge);
        pb_list = findViewById(R.id.pb_list);
        tv_list_state = findViewById(R.id.tv_list_state);
        ((TextView) findViewById(R.id.tv_balance)).setText(getString(R.string.training_wallet_balance,
                number_aln.replaceEngToArb(number_aln.GetMoneyFormat(sharedPreference.getwallet()))));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_charge.setOnClickListener(v -> charge());
        tv_list_state.setOnClickListener(v -> load_history());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView rv_history = findViewById(R.id.rv_history);
        rv_history.setLayoutManager(manager);
        rv_history.setAdapter(adapter);
        // The page number passed to onLoadMore is ignored; the last loaded id drives paging
        // instead.
        rv_history.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) load_history();
            }
        });
        load_history();
    }

    /**
     * Checks run in order: empty input, then network, then number parsing. A non-numeric entry
     * such as 12a, or one beyond int range such as 99999999999, throws NumberFormatException and
     * gets the same prompt as an empty field.
     */
    private void charge() {
        String amount = et_amount.getText().toString().trim();
        if (amount.isEmpty()) {
            Toast.makeText(this, R.string.training_enter_amount, Toast.LENGTH_SHORT).show();
        } else if (!Global.NetworkConnection()) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else {
            try {
                walletPresenter.Charge(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "", "", Integer.parseInt(amount), "", "", 0);
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.training_enter_amount, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Next page after the last loaded row (last_id 0 for the first page). */
    private void load_history() {
        mHaveMoreDataToLoad = false;
        // Cursor paging: the request carries the id of the last loaded row, e.g. 57 when listinfo
        // ends with row 57, or 0 when nothing is loaded yet.
        int last_id = listinfo.isEmpty() ? 0 : listinfo.get(listinfo.size() - 1).getId();
        walletPresenter.GetListHistoryWallet(sharedPreference.get_api_token(), sharedPreference.get_uuid(), last_id, PAGE_SIZE);
    }

    @Override
    public void showWait() {
        tv_charge.setVisibility(View.INVISIBLE);
        pb_charge.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        tv_charge.setVisibility(View.VISIBLE);
        pb_charge.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Submit_Payment body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /** Opens the gateway page the way Dialog_Codeoff.submit_payment does. */
    @Override
    public void Response(Ser_Submit_Payment body) {
        // Opens the browser only for a successful reply with a non-empty URL; otherwise it shows
        // the server's message.
        if (body.isStatus() && body.getUrl() != null && !body.getUrl().isEmpty()) {
            String url = body.getUrl();
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "https://" + (url.startsWith("www.") ? url : "www." + url);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            // Concatenating with an empty string turns a null message into the text null.
            Toast.makeText(this, "" + body.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showwaitList() {
        // Hides the retry or empty text while a page loads, so it cannot be tapped again
        // mid-request.
        tv_list_state.setVisibility(View.GONE);
        pb_list.setVisibility(View.VISIBLE);
    }

    @Override
    public void RemoveWaitList() {
        pb_list.setVisibility(View.GONE);
    }

    @Override
    public void OnFailureList(String appErrorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // Loaded rows stay. Tapping retry calls load_history with the same last id, so the failed
        // page is asked for again. Scrolling does not retry, because the paging flag stays false.
        showRetry();
    }

    @Override
    public void OnServerFailureList(Ser_History_Wallet body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        showRetry();
    }

    private void showRetry() {
        tv_list_state.setText(R.string.try_again);
        tv_list_state.setClickable(true);
        tv_list_state.setVisibility(View.VISIBLE);
    }

    /**
     * Appends rather than replaces. A page of 10 rows turns paging on; 7 or 0 rows turn it off.
     * The empty-state text appears only when no rows were ever loaded, and it is made
     * non-clickable so it cannot start a reload.
     */
    @Override
    public void RessponseListHistoryWallet(Ser_History_Wallet body) {
        listinfo.addAll(body.getData());
        adapter.notifyDataSetChanged();
        mHaveMoreDataToLoad = body.getData().size() == PAGE_SIZE;
        if (listinfo.isEmpty()) {
            tv_list_state.setText(R.string.no_nocategory);
            tv_list_state.setClickable(false);
            tv_list_state.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void SetLogOut() {
        // Sends the logout request, then goes straight to Splash in a fresh task and finishes,
        // without waiting for the reply.
        walletPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        Intent intent = new Intent(this, Splash.class);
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

    /**
     * Failure, server failure and success of the logout request all end in logout(), so the stored
     * session is cleared however the request ends.
     */
    @Override
    public void onFailure_logout(String appErrorMessage) {
        logout();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        logout();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        logout();
    }

    /**
     * Clears the uuid, token and balance but keeps urls and flags, then starts Splash in a new,
     * cleared task.
     */
    private void logout() {
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Toast.makeText(this, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        walletPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Shares listinfo with the activity instead of copying it, so every change to listinfo must be
     * followed by a notify call, as RessponseListHistoryWallet does.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Child views
            // are looked up on each bind rather than cached.
            return new RecyclerView.ViewHolder(LayoutInflater.from(Act_Wallet.this).inflate(R.layout.item_wallet_history, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Obj_History_Wallet item = listinfo.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_amount)).setText(number_aln.replaceEngToArb(number_aln.GetMoneyFormat(item.getAmount())) + " تومان");
            ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(number_aln.replaceEngToArb(item.getDate()));
        }

        @Override
        public int getItemCount() {
            return listinfo.size();
        }
    }
}
