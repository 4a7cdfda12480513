package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garvidor.companyapp.training.R;

/**
 * The app's message dialog: a title, a message and an OK button, with or without a cancel
 * button. A null listener dismisses the dialog.
 */
public class Dialog_Custom extends Dialog {

    @BindView(R.id.btn_dialog_ok)
    public TextView btnOk;
    @BindView(R.id.btn_dialog_cancel)
    public TextView btnCancel;
    @BindView(R.id.tvDialogc_title)
    public TextView tvTitle;
    @BindView(R.id.tvDialogc_message)
    public TextView tvMessage;

    public View.OnClickListener dismissListener = v -> dismiss();

    /** OK and cancel buttons. */
    public Dialog_Custom(Context context, View.OnClickListener onClickListener, View.OnClickListener onClickListenerCancel) {
        super(context);
        init();
        btnOk.setOnClickListener(onClickListener == null ? dismissListener : onClickListener);
        btnCancel.setOnClickListener(onClickListenerCancel == null ? dismissListener : onClickListenerCancel);
    }

    /** OK button only; iconType (the Dialog_Search ICON_* values) is not shown. */
    public Dialog_Custom(Context context, View.OnClickListener onClickListener, int iconType) {
        super(context);
        init();
        btnCancel.setVisibility(View.GONE);
        btnOk.setOnClickListener(onClickListener == null ? dismissListener : onClickListener);
    }

    private void init() {
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comp_dialog_custom);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessag(String message) {
        tvMessage.setText(message);
    }

    public void setOkText(String text) {
        btnOk.setText(text);
    }

    public void setCancelText(String text) {
        btnCancel.setText(text);
    }
}
