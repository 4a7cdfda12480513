/*
 * Supplies RecyclerView rows for a list of Obj_Data items: an image, title, category and price,
 * plus a tap that opens a single-training screen. setData must be called before the list is shown,
 * because getItemCount and onBindViewHolder read listinfo directly. onCreateViewHolder inflates
 * item_train_main, and the ViewHolder binds its fields through ButterKnife. onBindViewHolder sizes
 * the image from Global.getSizeScreen, chooses between an offline placeholder and the full item
 * data, and loads the image with Glide. The constructor's mode and percentEnabled values decide
 * what is bound and which screen a tap opens.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_Book extends RecyclerView.Adapter<Adapter_Book.ViewHolder> {
    private List<Obj_Data> listinfo;

    private Context continst;
    /**
     * Compared with "offline" in onBindViewHolder; any other value binds the full item data.
     */
    public String mode;
    /**
     * When true, each tap reads the percent flag from shared preferences to choose between two
     * screens; when false, a tap always opens Act_Training_Single.
     */
    public boolean percentEnabled;
    private ClsSharedPreference sharedPreference;
    private Number_Formater_Aln number_aln;
    private Number_Formater_Aln number_formater_aln;
    /**
     * Holds the price of the item bound most recently; it is only read within the same
     * onBindViewHolder call.
     */
    private String price;
    private DbAdapter dbAdapter;

    public Adapter_Book(Context continst, String mode, boolean percentEnabled) {
        this.continst = continst;
        this.mode = mode;
        this.percentEnabled = percentEnabled;
        sharedPreference = new ClsSharedPreference(continst);
        number_aln = new Number_Formater_Aln();
    }


    public List<Obj_Data> getData() {
        return listinfo;
    }


    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The image box is one third of Global.getSizeScreen wide and one quarter of it tall, with
        // integer division; a value of 1080 gives 360 by 270 pixels.
        ViewGroup.LayoutParams layoutParams = holder.iv_train.getLayoutParams();
        layoutParams.width = Global.getSizeScreen(continst) / 3;
        layoutParams.height = Global.getSizeScreen(continst) / 4;
        holder.iv_train.setLayoutParams(layoutParams);

        // Offline mode loads only the placeholder drawable; title, category, price text and the
        // click listener are not set in this branch.
        if(mode.equals("offline")){
            Glide.with(continst).load(R.drawable.ic_placholder)
                    .placeholder(R.drawable.ic_placholder).transform(new RoundedCorners(30)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .into(holder.iv_train);

        }else{

            number_formater_aln = new Number_Formater_Aln();
            holder.tv_title.setText(listinfo.get(position).getTitle());
            holder.tv_category.setText(listinfo.get(position).getParent_title());

            price = listinfo.get(position).getPrice();
                // Visibility is reset first so that a recycled row hidden by a "-1" or "-3" price
                // shows again for the new item.
                holder.tv_price.setVisibility(View.VISIBLE);
                // Matched as strings: "0" and "-2" show fixed labels, and "-1" and "-3" hide the
                // price. Any other value goes through GetMoneyFormat and replaceEngToArb and gets
                // a toman suffix.
                switch (price) {
                    case "0":
                        holder.tv_price.setText("رایگان");
                        break;
                    case "-1":
                    case "-3":
                        holder.tv_price.setVisibility(View.INVISIBLE);
                        break;
                    case "-2":
                        holder.tv_price.setVisibility(View.VISIBLE);
                        holder.tv_price.setText("پرداخت شده");
                        break;
                    default:
                        holder.tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                        break;
                }

                // The former price is shown only when ex_price is non-null and longer than one
                // character, so "0" or any single character leaves it empty.
                if (listinfo.get(position).getEx_price() != null && listinfo.get(position).getEx_price().length() > 1) {
                    holder.tv_display_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_display_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getEx_price())) + " تومان");
                } else {
                    // Empty text clears the old price of a recycled row; the strike-through flag
                    // stays set but has nothing to draw.
                    holder.tv_display_price.setText("");
                }


            // The URL is the file base from shared preferences with the image path appended
            // directly. DiskCacheStrategy.ALL caches both the source and the rounded result, and
            // RoundedCorners(30) uses a 30-pixel radius.
            Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder).transform(new RoundedCorners(30)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .into(holder.iv_train);

            // The listener type is chosen at bind time, while the percent preference is read at
            // tap time. Both listeners pass the item's uuid as "product_uuid", taken from the
            // position captured when the row was bound.
            holder.cl_click.setOnClickListener(percentEnabled ? new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    if (sharedPreference.get_Percent_Active()) {
                        intent = new Intent(continst, Act_Training_Single_Percent.class);
                    } else {
                        intent = new Intent(continst, Act_Training_Single.class);
                    }
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);
                }
            } : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(continst, Act_Training_Single.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);
                }
            });
        }


    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        View v = LayoutInflater.from(continst).inflate(R.layout.item_train_main, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Stores the list reference without notifying the adapter; callers must trigger a refresh
     * themselves.
     */
    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Non-static inner holder whose fields are filled by ButterKnife.bind in the constructor,
     * through the matching view binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_train)
        public ImageView iv_train;
        @BindView(R.id.tv_price)
        public TextView tv_price;

        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_category)
        public TextView tv_category;
        @BindView(R.id.tv_display_price)
        public TextView tv_display_price;


        @BindView(R.id.cl_Item)
        public ConstraintLayout cl_Item;
        @BindView(R.id.layout_clickable)
        public ConstraintLayout cl_click;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
