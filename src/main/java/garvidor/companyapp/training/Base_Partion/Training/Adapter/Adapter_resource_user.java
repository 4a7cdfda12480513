/*
 * Shows a list of Obj_Result entries as rows whose width and image size are computed from
 * Global.getSizeScreen. Each row shows a title and an image loaded from the file base URL stored
 * in preferences plus the entry's image path. setData must be called before the RecyclerView asks
 * for rows, since the count is read straight from that list. Tapping the row or its play label
 * opens Act_VideoPlayer with the entry's full file URL and type 1.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_Result;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_resource_user extends RecyclerView.Adapter<Adapter_resource_user.ViewHolder> {
    private Context context;
    private List<Obj_Result> listinfo;
    private int selectposition = -1;
    private ClsSharedPreference sharedPreference;
    private Adapter_resource_user.onClickListener listener;
    public Adapter_resource_user(Context context) {
        this.context = context;
        // The preference store supplies the base URL that image and video paths are appended to.
        sharedPreference=new ClsSharedPreference(context);
    }

    public List<Obj_Result> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // listinfo is null until setData runs, so this throws if the adapter is attached before
        // receiving a list.
        return listinfo.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.ll_Base.getLayoutParams();
        // Integer division happens first: a value of 1080 gives 1080 / 5 = 216, times 2 = 432, and
        // 1083 also gives 432.
        params.width = Global.getSizeScreen(context) / 5 * 2;
        holder.ll_Base.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = holder.iv_pic.getLayoutParams();
        params2.width = Global.getSizeScreen(context) / 5 * 2;
        // With 1080 the image is 432 wide and 1080 / 4 = 270 high.
        params2.height = Global.getSizeScreen(context) / 4;
        holder.iv_pic.setLayoutParams(params2);

        holder.tv_name.setText(listinfo.get(position).getTitle());

        // The image URL is the stored base URL with the entry's image path appended; the
        // placeholder shows until loading finishes, and DiskCacheStrategy.ALL keeps both the
        // source and the resized result on disk.
        Glide.with(context).
                load(sharedPreference.get_file_url() + listinfo.get(position).getImage()).
                placeholder(R.drawable.ic_placholder_large).
                transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.iv_pic);

        // The click handler captures the position passed to this bind, so it reads the entry that
        // sat there when the row was bound.
        holder.clItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, Act_VideoPlayer.class);
                i.putExtra(
                        "file_name",sharedPreference.get_file_url()+listinfo.get(position).getFile().getPath()
                );
                i.putExtra(
                        "type",1);
                context.startActivity(i);
            }
        });

        // The play label builds the same player intent as the row click, so both open the same
        // file.
        holder.tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, Act_VideoPlayer.class);
                i.putExtra(
                        "file_name", sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath()
                );
                i.putExtra(
                        "type", 1);
                context.startActivity(i);
            }
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_resource, parent, false);
        return new ViewHolder(view);

    }




    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        public ImageView iv_pic;
        @BindView(R.id.ll_Base)
        public LinearLayout ll_Base;
        @BindView(R.id.clItem)
        public ConstraintLayout clItem;
        @BindView(R.id.cl_play)
        public ConstraintLayout cl_play;
        @BindView(R.id.tv_play)
        public TextView tv_play;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields through the matching view-binding class, so
            // they are usable only after this call.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * The reference is stored without notifying the RecyclerView, so a caller that changes data
     * after attachment must trigger a refresh itself.
     */
    public void setData(List<Obj_Result> listinfo) {
        this.listinfo = listinfo;
    }
    public void setListener(Adapter_resource_user.onClickListener listener) {
        this.listener = listener;

    }

    /**
     * Callback contract carrying an item id and its row position.
     */
    public interface onClickListener {
        void onItemClick(String id,int position);
    }

}
