/*
 * Binds a list of shop products into item_shop_main cells in one of two modes fixed at
 * construction. In "offline" mode a cell shows only a placeholder image and hides its title and
 * category. Any other mode fills the title, category, price block and a remote image from the
 * Obj_Data at that position. setData must be called before the RecyclerView asks for getItemCount,
 * because that reads the list size in both modes. Tapping an online cell opens
 * Act_ShopProductSingle with the product's uuid.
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
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Shop extends RecyclerView.Adapter<Adapter_Shop.ViewHolder>{


    /**
     * Compared with "offline" on every bind, so it must be non-null because equals is called on
     * it.
     */
    public String mode;
    private Context continst;
    private List<Obj_Data> listinfo;
    public Number_Formater_Aln numberFormatter;
    private ClsSharedPreference sharedPreference;
    /**
     * Holds the price of the item bound most recently. Each online bind overwrites it, and only
     * that same bind's switch reads it.
     */
    private String price;

    public Adapter_Shop(Context continst, String mode){
        this.continst  = continst;
        this.mode = mode;
        numberFormatter = new Number_Formater_Aln();
        sharedPreference = new ClsSharedPreference(continst);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_shop_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The image is resized on every bind from Global.getSizeScreen using integer division: a
        // value of 1080 gives a 360 by 270 image (1080/3 and 1080/4).
        ViewGroup.LayoutParams params = holder.iv_image.getLayoutParams();
        params.width = Global.getSizeScreen(continst)/3;
        params.height  = Global.getSizeScreen(continst)/4;
        holder.iv_image.setLayoutParams(params);

        // Only the exact string "offline" takes this branch; any other mode string binds real
        // product data.
        if(mode.equals("offline")){
            //offline
            Glide
                    .with(continst)
                    .load(R.drawable.ic_placholder)
                    .placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.iv_image);

            holder.tv_title.setVisibility(View.INVISIBLE);
            holder.tv_category.setVisibility(View.INVISIBLE);

        }else{
            holder.tv_title.setText(listinfo.get(position).getTitle());
            holder.tv_category.setText(listinfo.get(position).getCategory_title());

            price = listinfo.get(position).getPrice();

            // reset visibility left over from a recycled holder
            holder.tv_price.setVisibility(View.VISIBLE);

            // A positive discount_percent selects the discounted layout. Zero or a negative value
            // falls through to the plain price, where the special price strings apply.
            if(listinfo.get(position).getDiscount_percent()>0) {
                holder.tv_takhfif.setVisibility(View.VISIBLE);
                holder.tv_price_discount.setVisibility(View.VISIBLE);
                holder.iv_discount.setVisibility(View.VISIBLE);
                //exist discount

                holder.tv_price_discount.setText(numberFormatter.replaceEngToArb(
                        numberFormatter.GetMoneyFormat(
                                listinfo.get(position).getPrice())) + " تومان");
                // Strikes through the original price shown in tv_price_discount, while tv_price
                // below carries the discounted amount. setPaintFlags replaces the view's paint
                // flags rather than adding to them.
                holder.tv_price_discount.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);


                holder.tv_price.setText(numberFormatter.replaceEngToArb(
                        numberFormatter.GetMoneyFormat(
                                listinfo.get(position).getDiscount_price())) + " تومان");

                // The percent is joined to "%" exactly as getDiscount_percent returns it.
                holder.tv_takhfif.setText(listinfo.get(position).getDiscount_percent() + "%");

            }else{
                //no discount
                holder.tv_takhfif.setVisibility(View.GONE);
                holder.tv_price_discount.setVisibility(View.INVISIBLE);
                holder.iv_discount.setVisibility(View.GONE);

                // A switch on a null String throws NullPointerException, so getPrice must not
                // return null on this path. "-3" and "-1" hide the price, "0" shows the free
                // label, and "-2" shows the paid label. Any other string is formatted as money
                // with the toman label.
                switch (price){
                    case "-3":
                        holder.tv_price.setVisibility(View.INVISIBLE);
                    break;

                    case "-1":
                        holder.tv_price.setVisibility(View.INVISIBLE);
                    break;

                    case "0":
                        holder.tv_price.setText("رایگان");
                    break;

                    case "-2":
                        holder.tv_price.setVisibility(View.VISIBLE);
                        holder.tv_price.setText("پرداخت شده");
                    break;

                    default:
                        //show price
                        holder.tv_price.setText(numberFormatter.replaceEngToArb(
                                numberFormatter.GetMoneyFormat(
                                        listinfo.get(position).getPrice())) + " تومان");
                    break;

                }
            }



            // The image URL is the base URL stored in ClsSharedPreference joined to the item's
            // image path. It uses the same placeholder and 30-pixel rounded corners as offline
            // mode.
            Glide
                    .with(continst)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.iv_image);

            // Each bind sets a new listener that keeps the bind-time position, so the uuid is read
            // from listinfo at that index when the tap happens.
            holder.cl_Item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(continst, Act_ShopProductSingle.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);

                    //close act
                    if(Act_ShopProductSingle.getInstance()!=null){
                        // startActivity only queues the launch, so the new product screen does not
                        // exist yet at this point. This finishes whichever instance getInstance
                        // already holds.
                        Act_ShopProductSingle.getInstance().finish();
                    }

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy. Nothing here notifies the RecyclerView of
     * the change.
     */
    public void setData(List<Obj_Data> listinfo){
        this.listinfo = listinfo;
    };

    public List<Obj_Data> getData() {
        return listinfo;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor by looking up ids in item_shop_main.
     * Clicks are attached to the inner layout_clickable view, not the root cl_Item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cl_Item)
        public ConstraintLayout cl_Item;

        @BindView(R.id.layout_clickable)
        public ConstraintLayout cl_Item_click;

        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.tv_category)
        public TextView tv_category;

        @BindView(R.id.tv_price_discount)
        public TextView tv_price_discount;


        @BindView(R.id.tv_takhfif)
        public TextView tv_takhfif;

        @BindView(R.id.tv_price)
        public TextView tv_price;

        @BindView(R.id.iv_image)
        public ImageView iv_image;

        @BindView(R.id.iv_discount)
        public ImageView iv_discount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
