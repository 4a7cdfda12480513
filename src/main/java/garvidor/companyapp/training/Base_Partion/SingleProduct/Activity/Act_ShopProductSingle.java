package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import android.os.Bundle;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_ShopProductSingle extends Act_Simple {

    private static Act_ShopProductSingle instance;

    public static Act_ShopProductSingle getInstance() {
        return instance;
    }

    @Override
    protected String screenTitle() {
        return "محصول فروشگاه";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced this one.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
