package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.os.Bundle;

import garvidor.companyapp.training.Base_Partion.Act_Simple;

/** Started by other screens; shows its title and extras. */
public class Act_Course_Single_New extends Act_Simple {

    private static Act_Course_Single_New instance;

    public static Act_Course_Single_New getInstance() {
        return instance;
    }

    @Override
    protected String screenTitle() {
        return "دوره آموزشی";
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
