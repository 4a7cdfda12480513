/*
 * Shows hashtag chips from Obj_Carets entries and opens a hashtag listing when a logged-in user
 * taps one. In "all" mode each chip gets a third of the screen width minus 38dp, and the third
 * chip is relabelled and opens the full hashtag list instead. In "file" mode chips get gray text
 * and a different background; other modes only set the name. A logged-out tap opens a dialog that
 * offers the login screen. setData must be called before display.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag.Act_List_All_Caters;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag.Act_List_hashtag;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Carets extends RecyclerView.Adapter<Adapter_Carets.ItemViewHolder> {
    private List<Obj_Carets> listinfo;

    private Context continst;
    public String mode;
    private Obj_Carets obj_tag;
    public ClsSharedPreference sharedPreference ;

    private Dialog_Custom Dialog_CustomeInst;


    public Adapter_Carets(Context continst, String mode) {
        this.continst = continst;
        this.mode = mode;

    }


    public List<Obj_Carets> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // At most three rows are shown: 5 items give 3, 2 give 2, 0 give 0.
        return listinfo.size()>2?3:listinfo.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // A new preference helper is created on every bind and stored in the field that the click
        // listener reads later.
        sharedPreference = new ClsSharedPreference(continst);
        if (mode.equals("all")) {
            setViewItem(holder);
            // setName changes the caller's list entry at index 2 in place, so that entry's
            // original name is overwritten in the shared list.
            if (listinfo.size()>2)
            listinfo.get(2).setName("بیشتر");

            // Only position 2 is shown without the " # " prefix, because it carries the fixed
            // label instead of a tag name.
            String position_name=position==2?listinfo.get(position).getName():" # "+listinfo.get(position).getName();
            holder.tv_name.setText(position_name);
        }else {
            // Color and background are set only in "file" mode; in other non-"all" modes the
            // layout defaults apply.
            if (mode.equals("file")) {
                holder.tv_name.setTextColor(ContextCompat.getColor(continst, R.color.gray_c0c0c0));
                holder.root.setBackground(continst.getResources().getDrawable(R.drawable.bg_shape_carets_file));
            }
            holder.tv_name.setText(" # " + listinfo.get(position).getName());
        }

        holder.cl_Recruitment_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In "all" mode the third chip leads to Act_List_All_Caters; every other chip
                // opens Act_List_hashtag for its own name.
                if(position==2&&mode.equals("all")) {
                    if (sharedPreference.isLoggedIn()) {
                        Intent intent = new Intent(continst, Act_List_All_Caters.class);
                        continst.startActivity(intent);
                    }else{
                        showdialogin();
                    }
                }else {
                    if (sharedPreference.isLoggedIn()) {
                        Intent intent = new Intent(continst, Act_List_hashtag.class);
                        // The listing receives the entry's name under the "caret" extra.
                        intent.putExtra("caret", listinfo.get(position).getName());
                        continst.startActivity(intent);
                        // If getInstance returns a listing, it is finished after the new one is
                        // requested.
                        if(Act_List_hashtag.getInstance()!=null)
                            Act_List_hashtag.getInstance().finish();
                    }else {
                        showdialogin();
                    }
                }
            }

        });

    }

    /**
     * Builds a new dialog on each call and keeps it in a field so its listeners can dismiss it.
     * The first listener also starts Act_Login; the second only dismisses the dialog.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                Intent intent = new Intent(continst, Act_Login.class);
                continst.startActivity(intent);
            }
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


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(continst).inflate(R.layout.item_carets, parent, false);
        return new ItemViewHolder(v);
    }

    public void setData(List<Obj_Carets> listinfo) {
        this.listinfo = listinfo;

    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.cl_Recruitment_click)
        public RelativeLayout cl_Recruitment_click;
        @BindView(R.id.root)
        public RelativeLayout root;


        public ItemViewHolder(View view) {
            super(view);
            // A failing bind is caught and its stack trace printed, so the constructor still
            // returns a holder.
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Width is (size minus 38dp in pixels) divided by 3. For example, a size of 1080 with 38dp at
     * 114px gives (1080-114)/3 = 322. Text wraps to at most two lines, with small vertical padding
     * and no horizontal padding.
     */
    public void setViewItem(ItemViewHolder holder) {

        ViewGroup.LayoutParams layoutParams = holder.tv_name.getLayoutParams();
        layoutParams.width = (Global.getSizeScreen(continst) - Global.converDpToPixel(38, continst)) / 3;
        holder.tv_name.setLayoutParams(layoutParams);
        holder.tv_name.setMaxLines(2);
        holder.tv_name.setPadding(0, (int) continst.getResources().getDimension(R.dimen.padding_small), 0, (int) continst.getResources().getDimension(R.dimen.padding_small));
    }


}
