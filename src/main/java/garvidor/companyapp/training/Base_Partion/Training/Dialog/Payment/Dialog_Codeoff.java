/*
 * Runs as a dialog-style activity where the user can enter a discount code for a product and then
 * start payment. Intent extras supply the price, product identifiers, the action type and an
 * optional subscription id. Button handlers call Dialog_PaymentOnlinePresenter, which reports back
 * through the Dialog_PaymentView callbacks: wait callbacks toggle the spinners and the next
 * button, submit_payment_OkOff shows the discounted price, and submit_payment opens the returned
 * payment URL in a browser. isOnNextClicked decides whether a successful code check goes straight
 * on to payment. Logout callbacks clear the stored user and restart the app at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Dialog_Codeoff extends AppCompatActivity implements Dialog_PaymentView, UnauthorizedView {
    public Context activityContext;
    private String price;
    private String type_param, typeAction, product_uuid, price_uuid, uuid_value;
    /**
     * Read from the extras with a default of 0; any value above 0 makes requests send this id
     * instead of the product uuid.
     */
    private int subscription_id;
    @BindView(R.id.root)
    public View root;
    @BindView(R.id.edtOff)
    public EditText edtOff;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvPriceOff)
    public TextView tvPriceOff;
    @BindView(R.id.tvPersentOff)
    public TextView tvPersentOff;
    @BindView(R.id.llDiscountAble)
    public View llDiscountAble;
    @BindView(R.id.pb_do)
    public AVLoadingIndicatorView pb_do;
    @BindView(R.id.pb_payment)
    public AVLoadingIndicatorView pb_payment;
    @BindView(R.id.tvNext)
    public TextView tvNext;
    @BindView(R.id.tvOkOff)
    public TextView tvOkOff;
    @BindView(R.id.tv_discount)
    public TextView tv_discount;
    /**
     * Set by whichever button started the code check, so submit_payment_OkOff knows whether to
     * continue into payment.
     */
    private boolean isOnNextClicked = false;
    @Inject
    public RetrofitApiInterface retrofitApi;
    private Number_Formater_Aln number_aln;
    private Dialog_PaymentOnlinePresenter dialog_paymentOnlinePresenter;
    public ClsSharedPreference sharedPreference;


    /**
     * With subscription_id 5 the product uuid is sent as an empty string; with 0 the given value
     * passes through unchanged, including null if the extra was absent.
     */
    private String getProductWithCheckAnotherUuidValue(String value) {
        if (subscription_id > 0)
            return "";
        return value;
    }

    @Override
    public void Responce_logout(Ser_Status_Change d1) {
        // The stored user is cleared before restarting, and the two flags start Splash in a fresh
        // task with the old back stack removed.
        sharedPreference.logoutUser();
        Intent intent = new Intent(activityContext, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activityContext.startActivity(intent);
        Toast.makeText(activityContext, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        // The server logout is requested and navigation happens at once, without waiting for the
        // presenter's reply.
        dialog_paymentOnlinePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation in this activity through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void getData() {
        if (Global.NetworkConnection()) {
            // Sends either the product uuid or the subscription id as a string, with the other
            // left empty, plus whatever code is currently in the field.
            dialog_paymentOnlinePresenter.submit_payment_online(sharedPreference.get_api_token(),
                    sharedPreference.get_uuid(),
                    getProductWithCheckAnotherUuidValue(uuid_value),
                    subscription_id > 0 ? (subscription_id + "") : "",
                    "", 1,
                    "",
                    edtOff.getText().toString(), 0);
        } else {
            Toast.makeText(activityContext, R.string.check_net, Toast.LENGTH_SHORT).show();

        }
    }

    @OnClick(R.id.imgExit)
    public void iv_exit(View view) {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width and content height let the activity look like a dialog, and ignoring outside
        // taps keeps it open until it is closed explicitly.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_code_off);
        ButterKnife.bind(this);
        activityContext = this;
        sharedPreference = new ClsSharedPreference(this);
        this.number_aln = new Number_Formater_Aln();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ((Global) getApplication()).getGitHubComponent().inject_payment(this);

        dialog_paymentOnlinePresenter = new Dialog_PaymentOnlinePresenter(retrofitApi, this, this);

        // Callers must supply the price extra, since the branch below calls equals on it.
        this.price = getIntent().getStringExtra("price");


        this.type_param = getIntent().getStringExtra("type_param");
        if (type_param == null)
            type_param = "";


        this.typeAction = getIntent().getStringExtra("typeAction");
        if (typeAction == null)
            typeAction = "";

        this.product_uuid = getIntent().getStringExtra("product_uuid");

        uuid_value = getIntent().getStringExtra("uuid_value");

        // Defaults to 0, meaning no subscription.
        subscription_id = getIntent().getIntExtra("subscription_id", 0);

        if (price != null && price.length() > 0) {
            // The price is money-formatted, its digits are converted by replaceEngToArb, and the
            // currency word is appended.
            tvPrice.setText(number_aln.replaceEngToArb(number_aln.GetMoneyFormat(price)) + " تومان");
        }
        tvPriceOff.setVisibility(View.GONE);
        tvPersentOff.setVisibility(View.GONE);

        // A price of "0" submits at once. For the "submit" action the discount UI is hidden and
        // tvNext runs directly; with an empty code field that goes straight to getData.
        if (this.price.equals("0")) {
            // nothing to pay: submit right away
            getData();
        } else {
            if (typeAction.equals("submit")) {
                tv_discount.setVisibility(View.GONE);
                llDiscountAble.setVisibility(View.GONE);
                tvNext(null);
            }
        }

    }


    @Override
    public void onFailure_OkOff(String t) {
        // Restores the check button and hides its spinner so the user can retry.
        Toast.makeText(activityContext, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure_logout(String t) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(activityContext, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activityContext.startActivity(intent);
        Toast.makeText(activityContext, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_payment(String t) {
        Toast.makeText(activityContext, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
        // Brings back the next button so payment can be attempted again.
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure_wallet(String t) {

    }

    @Override
    public void onServerFailure_OkOff(Ser_applyDiscountCode d1) {
        Toast.makeText(activityContext, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change d1) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(activityContext, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activityContext.startActivity(intent);
        Toast.makeText(activityContext, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_payment(Ser_Submit_Payment d1) {
        Toast.makeText(activityContext, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onServerFailure_wallet(Ser_Submit_Payment d1) {

    }

    @Override
    public void removeWait_OkOff() {
        // Re-enables next, which showWait_OkOff disabled for the duration of the check.
        tvNext.setEnabled(true);
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void removeWait_payment() {
        tvNext.setEnabled(true);
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWait_wallet() {

    }

    @Override
    public void showWait_OkOff() {
        // Disabling next here keeps payment from starting while a code check is still running.
        tvNext.setEnabled(false);
        tvOkOff.setVisibility(View.INVISIBLE);
        pb_do.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void showWait_payment() {
        // Hiding next and showing the spinner blocks duplicate payment requests while one is
        // pending.
        tvNext.setEnabled(false);
        tvNext.setVisibility(View.INVISIBLE);
        pb_payment.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_wallet() {

    }

    @Override
    public void show_price_wallet(Ser_Submit_Payment d1) {

    }

    @Override
    public void submit_payment(Ser_Submit_Payment d1) {

        if (d1.isStatus()) {

            String url = d1.getUrl();
            if (!url.startsWith("www.") && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = "www." + url;
            }

            String finalUrl = null;
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                finalUrl = "https://" + url;
            } else {
                finalUrl = url;
            }

            // The payment page opens in whatever app handles ACTION_VIEW for this URI.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(finalUrl));
            startActivity(i);

        } else {
            Toast.makeText(activityContext, "" + d1.getMessage(), Toast.LENGTH_SHORT).show();
            // On failure with a nonzero price the dialog stays open for another try; with price
            // "0" it falls through and closes.
            if (!price.equals("0")) {
                return;
            }
        }
        finish();
    }

    @Override
    public void submit_payment_OkOff(Ser_applyDiscountCode d1) {

        if (d1.isStatus()) {
            tvPriceOff.setVisibility(View.VISIBLE);
            tvPersentOff.setVisibility(View.VISIBLE);
            // getDimension returns pixels and setTextSize(float) expects sp, so the value is
            // divided by scaledDensity; 24 px at a scaled density of 2 gives 12 sp.
            float fontSize = getResources().getDimension(R.dimen.font_xsmall) / getResources().getDisplayMetrics().scaledDensity;
            tvPrice.setTextSize(fontSize);
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPersentOff.setText(number_aln.replaceEngToArb(d1.getMessage()));
            tvPrice.setTextColor(getResources().getColor(R.color.red_fd5759));
            // A new price of 0 shows the free label instead of a formatted amount.
            if (Integer.parseInt(d1.getPriceNew()) != 0)
                tvPriceOff.setText("" + number_aln.replaceEngToArb(number_aln.GetMoneyFormat(d1.getPriceNew())) + " تومان");
            else
                tvPriceOff.setText("رایگان");

            // When the check was started by next, payment follows immediately and next stays
            // disabled; a check from the OK button only enables next.
            if (isOnNextClicked) {
                tvNext.setEnabled(false);
                getData();
            } else {
                tvNext.setEnabled(true);
            }
        } else {
            // A rejected code undoes the discounted styling: normal size, no strike-through, and
            // the discount labels hidden.
            float unhighlightFontSize = getResources().getDimension(R.dimen.font_small) / getResources().getDisplayMetrics().scaledDensity;
            tvPrice.setTextSize(unhighlightFontSize);
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceOff.setTextSize(unhighlightFontSize);
            tvPriceOff.setVisibility(View.INVISIBLE);
            tvPersentOff.setVisibility(View.INVISIBLE);
            Toast.makeText(activityContext, d1.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void submit_payment_code(Ser_Submit_Payment d1) {

        // On success the product screen is reopened through its static instance so it shows the
        // purchase, and the matching purchase flag is saved.
        if (d1.isStatus()) {

            // For training, whichever of the two single-training screens currently has an instance
            // is restarted.
            if (type_param.equals("training")) {
                if (Act_Training_Single.getInstance() != null) {
                    Act_Training_Single.getInstance().finish();
                    Intent intent1 = new Intent(activityContext, Act_Training_Single.class);
                    intent1.putExtra("product_uuid", product_uuid);
                    startActivity(intent1);
                } else if (Act_Training_Single_Percent.getInstance() != null) {
                    Act_Training_Single_Percent.getInstance().finish();
                    Intent intent1 = new Intent(activityContext, Act_Training_Single_Percent.class);
                    intent1.putExtra("product_uuid", product_uuid);
                    startActivity(intent1);
                }
                sharedPreference.setBuytrain(true);
            } else if (type_param.equals("course")) {
                Act_Course_Single_New.getInstance().finish();
                Intent intent1 = new Intent(activityContext, Act_Course_Single_New.class);
                intent1.putExtra("product_uuid", product_uuid);
                startActivity(intent1);
                sharedPreference.setBuycourse(true);

            } else if (type_param.equals("file")) {
                Act_Course_Single_New.getInstance().finish();
                Intent intent1 = new Intent(activityContext, Act_Course_Single_New.class);
                intent1.putExtra("product_uuid", product_uuid);
                startActivity(intent1);
                sharedPreference.setBuycourse(true);

            }
            // Any successful result closes the dialog, even when type_param matches none of the
            // cases above.
            Toast.makeText(activityContext, "پرداخت موفق", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(activityContext, "" + d1.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.tvNext)
    public void tvNext(View view) {
        if (Global.NetworkConnection()) {
            if (!edtOff.getText().toString().equals("")) {
                isOnNextClicked = true;
                dialog_paymentOnlinePresenter.show_OkOff(sharedPreference.get_api_token(), sharedPreference.get_uuid(), getProductWithCheckAnotherUuidValue(uuid_value), edtOff.getText().toString(), 0);
            } else {
                getData();
            }
        } else {
            Toast.makeText(activityContext, R.string.check_net, Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.tvOkOff)
    public void tvOkOff(View view) {
        if (Global.NetworkConnection()) {
            if (!edtOff.getText().toString().equals("")) {
                isOnNextClicked = false;
                dialog_paymentOnlinePresenter.show_OkOff(sharedPreference.get_api_token(), sharedPreference.get_uuid(), getProductWithCheckAnotherUuidValue(uuid_value), edtOff.getText().toString(), 0);
            } else {
                Toast.makeText(activityContext, "کد تخفیف نباید خالی باشد", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activityContext, R.string.check_net, Toast.LENGTH_SHORT).show();

        }
    }

}
