/*
 * Lists Obj_Channel items as rounded image cards with a title and an optional count badge, laid
 * out according to a type string given at construction. After setData supplies the list, each bind
 * applies the sizing for the type, sets the title and badge, starts a Glide load from the
 * ClsSharedPreference file base URL plus the item's image path, and wires a tap on the card. A tap
 * opens Act_ChannelSingle with the item's uuid only when the user is logged in, and shows a Toast
 * otherwise.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Channel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Channelmain extends RecyclerView.Adapter<Adapter_Channelmain.ViewHolder> {
    private Context continst;
    private List<Obj_Channel> listinfo;
    private ClsSharedPreference sharedPreference;
    private String type;

    public Adapter_Channelmain(Context continst,String type) {
        this.continst = continst;
        this.type = type;
        sharedPreference = new ClsSharedPreference(continst);
    }


    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // With Global.getSizeScreen at 1080, "mainchanel" makes the card (1080/5)*2 = 432 wide and
        // the image 360 wide by 216 high.
        if (type.equals("mainchanel")){
            ViewGroup.LayoutParams params = holder.cl_main.getLayoutParams();
            params.width = (( Global.getSizeScreen(continst)/5)*2);
            holder.cl_main.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = holder.iv_image.getLayoutParams();
            params2.height = Global.getSizeScreen(continst)/5 ;
            params2.width =  Global.getSizeScreen(continst)/3 ;
            holder.iv_image.setLayoutParams(params2);
        }
        // "mainofflinechanel" uses the same card width and image height but keeps the layout's
        // image width. It hides the title while keeping its space (INVISIBLE rather than GONE) and
        // loads the local placeholder.
        if (type.equals("mainofflinechanel")){
            ViewGroup.LayoutParams params = holder.cl_main.getLayoutParams();
            params.width = (( Global.getSizeScreen(continst)/5)*2);
            holder.cl_main.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = holder.iv_image.getLayoutParams();
            params2.height = Global.getSizeScreen(continst)/5 ;
            holder.iv_image.setLayoutParams(params2);
            holder.tv_title.setVisibility(View.INVISIBLE);
            Glide.with(continst).load(R.drawable.ic_placholder_large).transition(DrawableTransitionOptions.withCrossFade()).transform(new RoundedCorners(15)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.iv_image);

        }


        holder.tv_title.setText(listinfo.get(position).getTitle());

        // The badge row is shown only for a positive count, and zero or a negative count hides it
        // entirely. Visibility is set both ways so that recycled rows stay correct.
        if (listinfo.get(position).getCount()>0){
            holder.ll_count.setVisibility(View.VISIBLE);
            holder.tv_count.setText(""+listinfo.get(position).getCount());
        }else {
            holder.ll_count.setVisibility(View.GONE);
        }
        Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getImage()).placeholder(R.drawable.ic_placholder_large).transition(DrawableTransitionOptions.withCrossFade()).transform(new RoundedCorners(15)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.iv_image);

        holder.cl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when type is "offline", and a null type is treated as online.
                if(type == null || !type.equals("offline")) {

                    // The login check is made at tap time, so a user who logs in after the list is
                    // shown can open channels without a rebind.
                    if (!sharedPreference.isLoggedIn()){
                        Toast.makeText(continst, "ابتدا بایستی وارد حساب کاربری شوید", Toast.LENGTH_SHORT).show();

                    }else {
                        Intent intent = new Intent(continst, Act_ChannelSingle.class);
                        // The uuid is taken from the position captured at bind time, so the list
                        // must be rebound after reordering.
                        intent.putExtra("uuid", listinfo.get(position).getUuid());
                        continst.startActivity(intent);
                    }

                }
            }
        });

    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
        // Every row inflates item_chanel, whose views must match the five @BindView ids below.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_chanel, viewGroup, false);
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

        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.tv_count)
        public TextView tv_count;

        @BindView(R.id.ll_count)
        public LinearLayout ll_count;

        @BindView(R.id.cl_main)
        public ConstraintLayout cl_main;




        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Populates the five @BindView fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);

        }

    }


}
