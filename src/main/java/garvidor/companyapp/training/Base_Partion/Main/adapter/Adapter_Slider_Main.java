/*
 * Shows Obj_Slider items as picture rows: setData stores the list, onCreateViewHolder inflates
 * item_slider_main, and onBindViewHolder loads each picture with Glide and wires its tap. setData
 * only replaces the reference and sends no change notification. One ClsSharedPreference is made
 * per adapter and read on every bind for the file base url.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Picture strip shared by sliders, stories, ads, special offers and banners. A tap routes the item
 * through Global.IntentMain.
 */
public class Adapter_Slider_Main extends RecyclerView.Adapter<Adapter_Slider_Main.ViewHolder> {
    private final Context continst;
    private final ClsSharedPreference sharedPreference;
    /**
     * Stays null until setData runs.
     */
    private List<Obj_Slider> listinfo;

    public Adapter_Slider_Main(Context continst) {
        this.continst = continst;
        sharedPreference = new ClsSharedPreference(continst);
    }

    public void setData(List<Obj_Slider> listinfo) {
        this.listinfo = listinfo;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the RecyclerView asks for the count before setData has
        // been called.
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(continst).inflate(R.layout.item_slider_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Obj_Slider item = listinfo.get(position);
        // The address is the stored file url with the item's image path appended directly, no
        // separator added, so the prefix must end where the path starts; the placeholder shows
        // during loading, ALL caches both original and resized data, and dontAnimate skips the
        // fade-in.
        Glide.with(continst).load(sharedPreference.get_file_url() + item.getImage()).placeholder(R.drawable.ic_placholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.iv_image);
        // A new listener is set on every bind, so a recycled holder always opens the item now at
        // its position, passing its action id, action, package name, url and image.
        holder.iv_image.setOnClickListener(v -> Global.IntentMain(continst, item.getAction_id(), item.getAction(),
                item.getPackage_name(), item.getUrl(), item.getImage()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout's root must itself be the ImageView; any other root type makes
            // this cast throw.
            iv_image = (ImageView) itemView;
        }
    }
}
