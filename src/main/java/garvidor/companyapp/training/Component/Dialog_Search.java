/*
 * Search dialog showing a title, an editable text field and OK/cancel buttons, with views bound by
 * ButterKnife once the custom layout is set. The two-listener constructor shows the close area and
 * wires cancel; the constructor taking an icon type hides it and strips the OK button's drawables.
 * Accessors read and write the bound views directly, so they need one of those two constructors.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import garvidor.companyapp.training.R;

public class Dialog_Search extends Dialog {

    public final static int ICON_WARNING = 1;
    public final static int ICON_WARNING_RED = 2;
    public final static int ICON_QUESTION = 3;
    public final static int ICON_INFO = 4;

    @BindView(R.id.btn_dialog_ok)
    public TextView btnOk;
    @BindView(R.id.btn_dialog_cancel)
    public TextView btnCancel;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.tvDialogc_title)
    public TextView tvTitle;
    @BindView(R.id.cl_close_download)
    public ConstraintLayout cl_close_download;
    public Dialog dialog;


    public Dialog_Search(Context context, View.OnClickListener onClickListener, View.OnClickListener onClickListenerCancle) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comp_dialog_search);
        // Binding needs the content view already set, because the lookup searches the window's
        // decor view for each id.
        ButterKnife.bind(this);
        // dismissListener dismisses through this field, so it only works after a layout
        // constructor has set it.
        dialog = this;
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        cl_close_download.setVisibility(View.VISIBLE);
        edtSearch.setText(getMessage());
        tvTitle.setText(getTitle());
        btnOk.setOnClickListener(onClickListener);
        // A null cancel listener falls back to simply dismissing the dialog; the icon-type
        // constructor does the same for the OK button.
        btnCancel.setOnClickListener(onClickListenerCancle==null?dismissListener:onClickListenerCancle );

    }

    public Dialog_Search(Context context, View.OnClickListener onClickListener,
                         int iconType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comp_dialog_search);
        ButterKnife.bind(this);
        dialog = this;
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        cl_close_download.setVisibility(View.GONE);
        edtSearch.setText(getMessage());
        btnOk.setCompoundDrawables(null, null, null, null);
        btnOk.setGravity(Gravity.CENTER_HORIZONTAL);

        btnOk.setOnClickListener(onClickListener == null ? dismissListener : onClickListener);
    }

    /**
     * Sets no layout and binds nothing, so the view fields and dialog stay null and the setters
     * and accessors would throw.
     */
    public Dialog_Search(@NonNull Context context) {
        super(context);
    }

    public void init() {
    }

    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    public void setOkText(String text) {
        btnOk.setText(text);
    }

    public void setCancelText(String text) {
        btnCancel.setText(text);
    }

    public String getMessage() {
        return edtSearch.getText().toString();
    }
    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public void setMessag(String mesag) {
        edtSearch.setText(mesag);
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence); a
     * String argument writes to tvTitle instead of the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setIcon(int icon) {

    }

}
