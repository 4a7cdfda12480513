/*
 * The same training page, but it registers itself in its own static field, which a plain page
 * never touches.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent;

import android.os.Bundle;

import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;

/**
 * The training page in percent mode; Frg_Training's casts to Act_Training_Single keep working.
 */
public class Act_Training_Single_Percent extends Act_Training_Single {
    private static Act_Training_Single_Percent instance;

    public static Act_Training_Single_Percent getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the field already points here while that call attaches the
        // fragment.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if still this page.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
