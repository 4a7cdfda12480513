/*
 * Shows menu buttons from Obj_Btn entries, each with a title, icon, optional tint and badge, and
 * starts the entry's own Intent when tapped. getItemViewType asks Act_Main.isHorizentalView which
 * positions use the horizontal layout, and onCreateViewHolder inflates the layout for that type.
 * Tapping an entry that requires login while logged out opens a dialog leading to the login
 * screen. Entries flagged soon show a toast instead of navigating. setData must be called before
 * the list is displayed.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Btn;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Btn_Main extends RecyclerView.Adapter<Adapter_Btn_Main.ViewHolder> {
    private List<Obj_Btn> listinfo;
    private ClsSharedPreference sharedPreference;

    private Context continst;

    private Dialog_Custom Dialog_CustomeInst;

    public Adapter_Btn_Main(Context continst) {
        this.continst = continst;
        sharedPreference = new ClsSharedPreference(continst);
    }


    public List<Obj_Btn> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.llItem.getLayoutParams();
        // Row height is (size/6)*1.6 minus the _56mdp dimension divided by 6. Both divisions are
        // integer divisions and the result is truncated. For a size of 1080 and a dimension of
        // 168px: 180*1.6 = 288, minus 28, gives 260.
        layoutParams.height = (int) ((Global.getSizeScreen(continst) / 6) * 1.6 - (int) continst.getResources().getDimension(R.dimen._56mdp) / 6);
        holder.llItem.setLayoutParams(layoutParams);

        holder.tvTitle.setText(listinfo.get(position).title);
        // A bgcolor of 0 means no tint, so a recycled view's color filter is cleared.
        if(listinfo.get(position).bgcolor!=0)
             holder.ivBg.setColorFilter(listinfo.get(position).bgcolor);
        else
             holder.ivBg.clearColorFilter();
        holder.ivIcon.setImageDrawable(listinfo.get(position).icon);
        // The listener reads listinfo at tap time, using the position captured at bind time.
        holder.llOnClick.setOnClickListener(v -> {
            // The login check comes before the soon check, so a logged-out user sees the login
            // dialog even for entries not yet available.
            if (listinfo.get(position).forceLogin && !sharedPreference.isLoggedIn()) {
                showdialogin(continst);
            } else {
                if (!listinfo.get(position).soon) {
                    Intent intent = listinfo.get(position).intent;
                    continst.startActivity(intent);
                } else {
                    Toast.makeText(continst, "بزودی", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // GONE rather than INVISIBLE, so a row without a badge reserves no space for it.
        holder.vBadge.setVisibility(listinfo.get(position).hasBadge ? View.VISIBLE : View.GONE);



    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        // View type 2 uses the horizontal layout; any other type falls back to item_btn.
        if (viewType == 2)
            v = LayoutInflater.from(continst).inflate(R.layout.item_btn_horizental, parent, false);
        else
            v = LayoutInflater.from(continst).inflate(R.layout.item_btn, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        if (Act_Main.isHorizentalView(position))
            return 2;
        else
            return 1;
    }

    public void setData(List<Obj_Btn> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Builds a new dialog on each call and stores it in a field so its own listeners can dismiss
     * it. The first listener dismisses the dialog and starts Act_Login; the second only dismisses
     * it.
     */
    private void showdialogin(Context context) {
        Dialog_CustomeInst = new Dialog_Custom(continst, v -> {
            Dialog_CustomeInst.dismiss();
            context.startActivity(new Intent(continst, Act_Login.class));
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * One holder class serves both layouts, so each layout needs all six ids for ButterKnife's
     * required bindings.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        public View llItem;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.ivIcon)
        public ImageView ivIcon;
        @BindView(R.id.ivBg)
        public ImageView ivBg;
        @BindView(R.id.llOnClick)
        public View llOnClick;
        @BindView(R.id.vBadge)
        public View vBadge;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
             ButterKnife.bind(this, itemView);
        }
    }


}
