/*
 * Shows a list of Obj_Category items as image cards in a RecyclerView, sized and filled according
 * to a mode string fixed at construction. The list comes from setData before the adapter is
 * attached. onBindViewHolder reads the item at the bound position to set the title, load the image
 * with Glide from the file base URL kept in ClsSharedPreference, and wire a tap that opens
 * Act_Category_Single with the item's uuid. Any mode other than "category" shrinks the card to
 * fixed screen fractions, and "offline" hides the title and shows only the local placeholder.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Category extends RecyclerView.Adapter<Adapter_Category.ViewHolder> {
    private Context continst;
    private List<Obj_Category> listinfo;
    private ClsSharedPreference sharedPreference;
    private  String price;
    public String mode;
    /**
     * mode is compared with equals on every bind, so it must not be null.
     */
    public Adapter_Category(Context continst,String mode) {
        this.continst = continst;
        this.mode = mode;

        sharedPreference = new ClsSharedPreference(continst);
    }


    @Override
    public int getItemCount() {
        // setData must run before the RecyclerView first asks for the count, because the list is
        // read directly here.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Sizing for non-category modes: if Global.getSizeScreen returns 1080, both the image and
        // its card become 360 wide by 270 high, so the two always match.
        if (!mode.equals("category")) {
            ViewGroup.LayoutParams params = holder.iv_image_background.getLayoutParams();
            params.width = Global.getSizeScreen(continst) / 3;
            params.height = Global.getSizeScreen(continst) / 4;
            holder.iv_image_background.setLayoutParams(params);


            ViewGroup.LayoutParams params_view = holder.cl_item.getLayoutParams();
            params_view.width = Global.getSizeScreen(continst) / 3;
            params_view.height = Global.getSizeScreen(continst) / 4;
            holder.cl_item.setLayoutParams(params_view);
        }

        if (mode.equals("offline")) {
            holder.tv_title.setVisibility(View.GONE);
            Glide.with(continst).load(R.drawable.ic_placholder_large).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.iv_image_background);

        }

        holder.tv_title.setText(listinfo.get(position).getTitle());

        // Offline items keep the placeholder. The URL is the stored file base URL with the item's
        // image path appended directly, so one of the two must supply the separator.
        if (!mode.equals("offline"))
            Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getImage()).placeholder(R.drawable.ic_placholder_large).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.iv_image_background);


        // The listener captures the position from this bind, so the list must not be reordered
        // unless the items are rebound.
        holder.iv_image_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(continst, Act_Category_Single.class);
                intent.putExtra("product_uuid", listinfo.get(position).getUuid());

                    continst.startActivity(intent);

            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_category_train, viewGroup, false);
        return new ViewHolder(view);
    }

    public List<Obj_Category> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Category> listinfo) {
        this.listinfo = listinfo;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image_background)
        public ImageView iv_image_background;

        @BindView(R.id.cl_item)
        public CardView cl_item;

        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.iv_shadow)
        public ImageView shadow;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields from the inflated item_category_train layout, so
            // those ids must exist there.
            ButterKnife.bind(this, itemView);
        }

    }



}
