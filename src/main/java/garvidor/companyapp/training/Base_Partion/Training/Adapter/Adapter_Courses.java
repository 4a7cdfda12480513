/*
 * Binds a list of Obj_Data into item_training_product rows. Each row shows the title, prefixed
 * with its 1-based position when continuous is 1, and a picture that Glide loads from the stored
 * file URL plus the item's image path. A tap calls open, which starts the course page with the
 * product uuid and the source given at construction; a subclass can override open to send the tap
 * elsewhere.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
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

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/**
 * The courses of a training: picture and title (numbered when the training is continuous). A tap
 * opens the course page.
 */
public class Adapter_Courses extends RecyclerView.Adapter<Adapter_Courses.ViewHolder> {
    /**
     * Protected so that a subclass's open can start activities with it.
     */
    protected final Context continst;
    /**
     * Forwarded unchanged as the source extra; it may be null.
     */
    private final String source;
    private final ClsSharedPreference sharedPreference;
    private final Number_Formater_Aln number_aln = new Number_Formater_Aln();
    /**
     * Starts empty, so getItemCount is 0 before setData is called.
     */
    private List<Obj_Data> listinfo = new ArrayList<>();
    /**
     * 1 turns on the position prefix; any other value leaves titles plain.
     */
    private int continuous;

    public Adapter_Courses(Context continst, String source) {
        this.continst = continst;
        this.source = source;
        sharedPreference = new ClsSharedPreference(continst);
    }

    /** Keeps the caller's list by reference; the caller notifies. */
    public void setData(List<Obj_Data> listinfo, int continuous) {
        // listinfo must not be null, because getItemCount calls size on it.
        this.listinfo = listinfo;
        this.continuous = continuous;
    }

    public void clear() {
        // Replaces the reference instead of clearing the caller's list, and does not notify, so
        // the caller must call a notify method.
        listinfo = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(continst).inflate(R.layout.item_training_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Obj_Data item = listinfo.get(position);
        // Example: position 0 with continuous 1 gives "1", passed through replaceEngToArb, then ".
        // " and the title; with continuous 0 only the title is shown.
        holder.tv_title.setText(continuous == 1 ? number_aln.replaceEngToArb((position + 1) + "") + ". " + item.getTitle() : item.getTitle());
        // The image URL is the stored file URL prefix joined directly to the item's path. The
        // placeholder shows while loading, and both the original and the transformed images are
        // cached on disk.
        Glide.with(continst).load(sharedPreference.get_file_url() + item.getImagePath()).placeholder(R.drawable.ic_placholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.iv_pic);
        // The listener is set again on every bind and captures this bind's item, so a recycled row
        // opens the item it now shows.
        holder.itemView.setOnClickListener(v -> open(item));
    }

    protected void open(Obj_Data item) {
        // Both extras are set each time; the source extra may be null.
        Intent intent = new Intent(continst, Act_Course_Single_New.class);
        intent.putExtra("product_uuid", item.getUuid());
        intent.putExtra("source", source);
        continst.startActivity(intent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_pic;
        public TextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
