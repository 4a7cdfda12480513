/*
 * Binds a list of Obj_Channel items into item_channel_main rows, each with a title, a count and a
 * rounded image that Glide fetches from the file base URL in ClsSharedPreference plus the item's
 * image path. The list comes from setData, which must be called before the adapter is attached
 * because getItemCount reads it directly. Every bind also resizes the image to fixed screen
 * fractions.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Channel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Channel_Main extends RecyclerView.Adapter<Adapter_Channel_Main.ViewHolder> {
    private Context continst;
    private List<Obj_Channel> listinfo;
    private ClsSharedPreference sharedPreference;
    private  String price;
    public Adapter_Channel_Main(Context continst) {
        this.continst = continst;
        // The preference wrapper is created once here and read on every bind for the file base
        // URL.
        sharedPreference = new ClsSharedPreference(continst);
    }


    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        ViewGroup.LayoutParams params = holder.iv_image.getLayoutParams();
        // Sizes are integer fractions of Global.getSizeScreen: with 1080 the image is 180 wide and
        // 135 high.
        params.height = Global.getSizeScreen(continst) / 8;
        params.width = Global.getSizeScreen(continst) / 6;
        holder.iv_image.setLayoutParams(params);



        holder.tv_name.setText(listinfo.get(position).getTitle());
        // Concatenating with an empty string passes text to setText, because an int argument there
        // would be read as a string resource id.
        holder.tv_count.setText(""+listinfo.get(position).getCount());

        // RoundedCorners(15) rounds the loaded bitmap with a 15-pixel radius, and the placeholder
        // shows until the load completes.
        Glide.with(continst).load(sharedPreference.get_file_url()+listinfo.get(position).getImage()).placeholder( R.drawable.ic_placholder).transform(new RoundedCorners(15)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.iv_image);

        holder.rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_channel_main, viewGroup, false);
        return new ViewHolder(view);
    }

    public List<Obj_Channel> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Channel> listinfo) {
        this.listinfo = listinfo;
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.rl_click)
        public RelativeLayout rl_click;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_count)
        public TextView tv_count;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Resolves the four @BindView fields against item_channel_main.
            ButterKnife.bind(this, itemView);

        }

    }

}
