package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/**
 * Dialog_Codeoff paying from the wallet: shows the price and the wallet balance, checks an
 * optional discount code the same way, and its pay button (tvNext) pays through pay_wallet. A
 * completed payment is handled by Dialog_Codeoff.submit_payment_code. Extras: uuid_value, price,
 * type_param and product_uuid.
 */
public class Dialog_Codeoffe_wallet extends Dialog_Codeoff {
    private Dialog_PaymentOnlinePresenter walletPresenter;
    private TextView tvWallet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvWallet = findViewById(R.id.tvWallet);
        tvWallet.setVisibility(View.VISIBLE);
        tvNext.setText(R.string.training_pay_wallet);
        presenter().get_wallet(sharedPreference.get_api_token(), sharedPreference.get_uuid());
    }

    /** Created on first use: Dialog_Codeoff.onCreate may already pay (free item). */
    private Dialog_PaymentOnlinePresenter presenter() {
        if (walletPresenter == null) walletPresenter = new Dialog_PaymentOnlinePresenter(retrofitApi, this, this);
        return walletPresenter;
    }

    /** Pays from the wallet with the code in edtOff (reached from Next, directly or after the code check). */
    @Override
    public void getData() {
        if (Global.NetworkConnection()) {
            presenter().pay_wallet(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                    getIntent().getStringExtra("uuid_value"), "", edtOff.getText().toString(), 0);
        } else {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void show_price_wallet(Ser_Submit_Payment d1) {
        if (d1.isStatus()) {
            sharedPreference.setwallet(d1.getWallet());
            Number_Formater_Aln aln = new Number_Formater_Aln();
            tvWallet.setText(getString(R.string.training_wallet_balance, aln.replaceEngToArb(aln.GetMoneyFormat(d1.getWallet()))));
        } else {
            Toast.makeText(this, "" + d1.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void submit_payment_code(Ser_Submit_Payment d1) {
        if (d1.isStatus() && d1.getWallet() != null) sharedPreference.setwallet(d1.getWallet());
        super.submit_payment_code(d1);
    }

    @Override
    public void showWait_wallet() {
        showWait_payment();
    }

    @Override
    public void removeWait_wallet() {
        removeWait_payment();
    }

    @Override
    public void onFailure_wallet(String t) {
        onFailure_payment(t);
    }

    @Override
    public void onServerFailure_wallet(Ser_Submit_Payment d1) {
        onServerFailure_payment(d1);
    }

    @Override
    protected void onDestroy() {
        if (walletPresenter != null) walletPresenter.onDestroy();
        super.onDestroy();
    }
}
