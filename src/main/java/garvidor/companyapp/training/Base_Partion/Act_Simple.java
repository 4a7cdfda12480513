/*
 * Shared base of screens that are only started: onCreate inflates activity_simple, puts the
 * subclass's screenTitle() into both the window title and tv_simple_title, and writes each intent
 * extra as a "key: value" line into tv_simple_extras.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Base of the screens that are only started: shows the screen's title and the extras it was
 * opened with, one "key: value" a line.
 */
public abstract class Act_Simple extends AppCompatActivity {

    protected abstract String screenTitle();

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by ViewPump before being passed on, so later inflation goes
        // through that wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setTitle(screenTitle());
        ((TextView) findViewById(R.id.tv_simple_title)).setText(screenTitle());
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Values of any type are appended through their string form, so a null extra shows
                // as "null".
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_simple_extras)).setText(text.toString().trim());
    }
}
