/*
 * Lists social network links from Obj_ItemSocialNetworks in item_social_network rows. Each row's
 * icon and click action are chosen by its type string. Only instagram, telegram, whatsapp and
 * youtube are recognised; any other type gets no icon set and a click that does nothing. Each open
 * helper tries to reach the network's own app first, then falls back to a plain ACTION_VIEW of a
 * URL built from a Global base URL and the item's link. setData must be called before the list is
 * shown, because getItemCount reads its size.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_ItemSocialNetworks;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_SocialNetworks extends RecyclerView.Adapter<Adapter_SocialNetworks.ViewHolder>{

    private List<Obj_ItemSocialNetworks> obj_itemSocialNetworksList;
    private Context continst;
    private String price;
    private Number_Formater_Aln number_formater_aln;

    public Adapter_SocialNetworks(Context continst){
        this.continst  = continst;
        number_formater_aln = new Number_Formater_Aln();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_social_network, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Captured once per bind so the click lambda reads type and link from this item rather
        // than from the list at click time.
        final Obj_ItemSocialNetworks obj_itemSocialNetworks = obj_itemSocialNetworksList.get(position);

        holder.tv_name.setText(obj_itemSocialNetworksList.get(position).getTitle());
        initBackgroundItem(holder, obj_itemSocialNetworks);

        holder.cl_click.setOnClickListener(v -> {
            // Matching is exact and case-sensitive, and a null type would throw
            // NullPointerException here when clicked.
            switch (obj_itemSocialNetworks.getType()){
                case "instagram":
                    intentInstagram(obj_itemSocialNetworks.getLink());
                    break;
                case "telegram":
                    intentTelegram(obj_itemSocialNetworks.getLink());
                    break;
                case "whatsapp":
                    intentWhatsApp(obj_itemSocialNetworks.getLink());
                    break;
                case "youtube":
                    intentYoutube(obj_itemSocialNetworks.getLink());
                    break;
            }
        });


    }

    @Override
    public int getItemCount() {
        return obj_itemSocialNetworksList.size();
    }

    public void setData(List<Obj_ItemSocialNetworks> obj_itemSocialNetworksList){
        this.obj_itemSocialNetworksList = obj_itemSocialNetworksList;
    };

    public List<Obj_ItemSocialNetworks> getData() {
        return obj_itemSocialNetworksList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cl_click)
        public RelativeLayout cl_click;

        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.ivIcon)
        public ImageView ivIcon;

        @BindView(R.id.rv_parent)
        public RelativeLayout rv_parent;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private void intentTelegram(String telegramId) {
        Intent telegram = new Intent(Intent.ACTION_VIEW);
        telegram.setData(Uri.parse(Global.BASE_URL_TELEGRAM + telegramId));
        // This limits the intent to the Telegram app. If that app is not installed, startActivity
        // throws ActivityNotFoundException, and the catch reopens the same URL with no package so
        // any handler can take it.
        telegram.setPackage(Global.TELEGRAM_PACKAGE);
        try {
            continst.startActivity(telegram);
        } catch (ActivityNotFoundException anfe) {
            continst.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Global.BASE_URL_TELEGRAM + telegramId)));
        }
    }

    private void intentInstagram(String instagramId) {
        Uri uri = Uri.parse(Global.BASE_URL_INSTAGRAM + instagramId);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        // Same two steps as Telegram: the Instagram app only first, then the same URL for any
        // handler.
        likeIng.setPackage(Global.INSTAGRAM_PACKAGE);

        try {
            continst.startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            continst.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Global.BASE_URL_INSTAGRAM + instagramId)));
        }
    }

    /**
     * No package is set, so the first start already lets any handler open the WhatsApp URL. The
     * catch repeats the same kind of intent.
     */
    private void intentWhatsApp(String whatsAppId) {
        String url = Global.BASE_URL_WHATSAPP + whatsAppId;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        try {
            continst.startActivity(i);
        } catch (ActivityNotFoundException e) {
            continst.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Global.BASE_URL_WHATSAPP + whatsAppId)));
        }
    }

    private void intentYoutube(String youtubeId) {

        try {
            // getLaunchIntentForPackage returns null when the YouTube app is absent, which leads
            // to the else branch rather than the catch.
            Intent appIntent = continst.getPackageManager().getLaunchIntentForPackage(Global.YOUTUBE_PACKAGE);
            if (appIntent != null) {
                // youtube app installed
                appIntent.setData(Uri.parse(youtubeId));
                continst.startActivity(appIntent);
            } else {
                // youtube app not installed
                continst.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.BASE_URL_YOUTUBE + youtubeId)));
            }
        } catch (ActivityNotFoundException e) {
            //any error
            continst.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.BASE_URL_YOUTUBE + youtubeId)));
        }

    }

    /**
     * Sets only ivIcon, using a drawable chosen by type. A type outside the four cases leaves
     * ivIcon as it was.
     */
    private void initBackgroundItem(ViewHolder holder, Obj_ItemSocialNetworks obj){

        switch (obj.getType()){
            case "instagram":
                holder.ivIcon.setImageDrawable(continst.getResources().getDrawable(R.drawable.instagram));
                break;
            case "telegram":
                holder.ivIcon.setImageDrawable(continst.getResources().getDrawable(R.drawable.ic_telegram_main));
                break;
            case "whatsapp":
                holder.ivIcon.setImageDrawable(continst.getResources().getDrawable(R.drawable.ic_whatsapp));
                break;
            case "youtube":
                holder.ivIcon.setImageDrawable(continst.getResources().getDrawable(R.drawable.youtube));
                break;
        }

    }

}
