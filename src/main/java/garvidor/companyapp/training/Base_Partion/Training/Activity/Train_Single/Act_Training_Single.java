/*
 * Runs the single-training screen. onCreate reads the product uuid from the intent, wires the
 * back, retry and comment buttons, and at once puts a new Frg_Training for that uuid into the
 * fl_training container. After that, the public methods drive the page: show_wait, remove_wait and
 * try_again switch between the spinner and the retry panel, and get_slider_comment fills the
 * horizontal picture strip and sets whether the comment button shows. The static instance is set
 * only for this exact class and is cleared on destroy.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Slider_Main;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.R;

/**
 * The training page: hosts Frg_Training for the "product_uuid" extra, with its own wait and retry
 * state, the product's slider pictures and the comment button.
 */
public class Act_Training_Single extends AppCompatActivity {
    /**
     * Set only when the running page is exactly this class, so opening the percent subclass never
     * writes it; holds at most one page, the latest plain one created.
     */
    private static Act_Training_Single instance;
    private View pb_wait, ll_try_again, iv_comment;
    private RecyclerView rv_slider;
    private Adapter_Slider_Main slider_adapter;
    /**
     * Handed to the adapter once in onCreate; get_slider_comment refills this same list in place
     * instead of replacing it.
     */
    private final List<Obj_Slider> sliders = new ArrayList<>();
    private String product_uuid;

    /**
     * Null before any plain page is created and after the one it held is destroyed, so callers
     * must check for null.
     */
    public static Act_Training_Single getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views this activity inflates pass through
        // ViewPump's inflation hooks.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_training_single);
        // The percent page keeps its own instance (see Act_Training_Single_Percent).
        if (getClass() == Act_Training_Single.class) instance = this;
        // May be null if the extra is missing; it is passed unchanged to the fragment and to the
        // comment page.
        product_uuid = getIntent().getStringExtra("product_uuid");
        pb_wait = findViewById(R.id.pb_wait);
        ll_try_again = findViewById(R.id.ll_try_again);
        iv_comment = findViewById(R.id.iv_comment);
        rv_slider = findViewById(R.id.rv_slider);
        rv_slider.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        slider_adapter = new Adapter_Slider_Main(this);
        slider_adapter.setData(sliders);
        rv_slider.setAdapter(slider_adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // A retry builds a brand new fragment through load_fragment, which also hides the retry
        // panel.
        findViewById(R.id.tv_try_again).setOnClickListener(v -> load_fragment());
        iv_comment.setOnClickListener(v -> {
            Intent intent = new Intent(this, Act_CommentProduct.class);
            // The comment page receives the same uuid the training page was opened with.
            intent.putExtra("product_uuid", product_uuid);
            startActivity(intent);
        });
        // Always a fresh fragment: a restored one would have lost its product uuid.
        load_fragment();
    }

    /** The uuid is set before the transaction runs, since the fragment requests it in onCreateView. */
    private void load_fragment() {
        // Hiding the panel first means a retry never leaves the old error panel over the new
        // fragment.
        ll_try_again.setVisibility(View.GONE);
        Frg_Training frg = new Frg_Training();
        frg.set_product_uuid(product_uuid);
        // replace drops any earlier fragment in the container, and commitNow runs the transaction
        // synchronously, so the new fragment is attached before this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_training, frg).commitNow();
    }

    public void show_wait() {
        // Hides the retry panel as well, so the spinner and the panel never show at the same time.
        ll_try_again.setVisibility(View.GONE);
        pb_wait.setVisibility(View.VISIBLE);
    }

    public void remove_wait() {
        pb_wait.setVisibility(View.GONE);
    }

    public void try_again() {
        // Error state: the spinner goes and the retry panel with tv_try_again appears.
        pb_wait.setVisibility(View.GONE);
        ll_try_again.setVisibility(View.VISIBLE);
    }

    /** Shows the product's pictures in the strip; comment_able 1 shows the comment button. */
    public void get_slider_comment(List<Obj_Slider> list, int comment_able) {
        sliders.clear();
        // A null list counts as empty: the strip is cleared and then hidden by the visibility
        // check below.
        if (list != null) sliders.addAll(list);
        slider_adapter.notifyDataSetChanged();
        // Example: three pictures show the strip; null or an empty list hides it.
        rv_slider.setVisibility(sliders.isEmpty() ? View.GONE : View.VISIBLE);
        // Only the value 1 shows the button; 0, 2 or any other value hides it.
        iv_comment.setVisibility(comment_able == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points at this page, so destroying an older page
        // cannot wipe a newer page's reference.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
