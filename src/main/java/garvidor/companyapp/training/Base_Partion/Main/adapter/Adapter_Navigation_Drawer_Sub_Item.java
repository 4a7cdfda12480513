/*
 * Shows the sub-items of a navigation drawer, each with a title, an optional content text and a
 * divider. Taps are reported by passing the item's title to an OnclickListener set through
 * setListener. Data arrives through setData and is always read back through getData. One specific
 * title literal turns the content view into a small red oval count badge, and other titles show
 * their content as plain text.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SubItem_NavigationDrawer;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Navigation_Drawer_Sub_Item extends RecyclerView.Adapter<Adapter_Navigation_Drawer_Sub_Item.ViewHolder> {
    /**
     * Set by setListener. onCreateViewHolder hands the current value to each new holder, but tap
     * handling reads this field at tap time.
     */
    private OnclickListener listener;
    private Context context;
    private List<Obj_SubItem_NavigationDrawer> data;

    public Adapter_Navigation_Drawer_Sub_Item(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list from setData must be present before the adapter is attached.
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvTitle.setText(getData().get(position).getTitle());
        // Null content skips every change to the content view.
        if (getData().get(position).getContent()!=null) {
            if (getData().get(position).getTitle().equals("پیام های من")){
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(context.getResources().getColor(R.color.red_fd5759));
                ViewGroup.LayoutParams params = holder.tvContent.getLayoutParams();
                // The badge is fixed at 18dp square, converted to pixels by
                // Global.converDpToPixel, so the oval drawable renders as a circle.
                params.height = Global.converDpToPixel(18,context);
                params.width = Global.converDpToPixel(18,context);
                holder.tvContent.setLayoutParams(params);
                // A content of "0" keeps the badge size and text style but clears the background
                // and text.
                if (!getData().get(position).getContent().equals("0")){
                    holder.tvContent.setBackground(drawable);
                    holder.tvContent.setText(getData().get(position).getContent());
                } else {
                    holder.tvContent.setBackground(null);
                    holder.tvContent.setText("");
                }
                holder.tvContent.setTextColor(ContextCompat.getColor(context,R.color.white));
                // setTextSize with a single float argument uses scaled pixels, so the badge number
                // is white 7sp text.
                holder.tvContent.setTextSize(7);

            }else {
                holder.tvContent.setText(getData().get(position).getContent());

            }

        }
        // The divider is hidden only under the last row: with five items, position 4 hides it and
        // positions 0 to 3 show it.
        if (position==getData().size()-1){
            holder.h_line.setVisibility(View.GONE);
        } else {
            holder.h_line.setVisibility(View.VISIBLE);
        }
        holder.cl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener identifies the tapped item by its title, not its position, so
                // titles must be distinct for the caller to tell items apart.
                listener.OnclickListener(getData().get(position).getTitle());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_navigatio_drawer_sub_item, parent, false);
        return new ViewHolder(view, listener);
    }

    public List<Obj_SubItem_NavigationDrawer> getData() {
        return data;
    }

    public void setData(List<Obj_SubItem_NavigationDrawer> data) {
        this.data = data;
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        public CustomTextView tvTitle;

        @BindView(R.id.tv_Content)
        public CustomTextView tvContent;

        @BindView(R.id.cl_parent)
        public ConstraintLayout cl_parent;

        @BindView(R.id.h_line)
        public TextView h_line;

        /**
         * Holds the listener as it was when this holder was created, while taps use the adapter's
         * own field.
         */
        public OnclickListener listener;


        public ViewHolder(@NonNull View itemView, OnclickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;

        }


    }

    /**
     * Callback for taps, which receives the title of the tapped item.
     */
    public interface OnclickListener {
        void OnclickListener(String title);
    }


}
