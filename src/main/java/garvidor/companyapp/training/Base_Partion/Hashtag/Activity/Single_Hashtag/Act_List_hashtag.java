package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag;

import android.os.Bundle;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_List_hashtag extends Act_Simple {

    private static Act_List_hashtag instance;

    public static Act_List_hashtag getInstance() {
        return instance;
    }

    @Override
    protected String screenTitle() {
        return "هشتگ";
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
