/*
 * Binds a list of Obj_Message into item_training_user cells. Each cell shows the user's name and a
 * picture that Glide loads from the stored file URL plus the message's image path. The list is the
 * caller's own, kept by reference, and the cells have no click handling.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * The results of a product's users in a two-column grid: picture and name.
 */
public class Adapter_moreuser extends RecyclerView.Adapter<Adapter_moreuser.ViewHolder> {
    private final Context continst;
    private final ClsSharedPreference sharedPreference;
    /**
     * Starts empty, so the grid shows nothing until setData is called.
     */
    private List<Obj_Message> listinfo = new ArrayList<>();

    public Adapter_moreuser(Context continst) {
        this.continst = continst;
        sharedPreference = new ClsSharedPreference(continst);
    }

    /** Keeps the caller's list by reference; the caller notifies. */
    public void setData(List<Obj_Message> listinfo) {
        // listinfo must not be null, because getItemCount calls size on it.
        this.listinfo = listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(continst).inflate(R.layout.item_training_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Message item = listinfo.get(position);
        // The name is shown as the model returns it.
        holder.tv_name.setText(item.getName());
        // The URL is the stored file URL prefix joined directly to the image path; the placeholder
        // shows while the picture loads or if it never loads.
        Glide.with(continst).load(sharedPreference.get_file_url() + item.getImage()).placeholder(R.drawable.ic_placholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.iv_pic);
    }

    /**
     * Looks up both views once, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_pic;
        public TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
