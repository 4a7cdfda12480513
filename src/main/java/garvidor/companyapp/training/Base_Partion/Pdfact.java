/*
 * Shows a PDF held in a temporary file as swipeable pages, with a page counter, previous/next
 * arrows, a dialog to jump to a typed page number and a dialog offering to resume at a saved page.
 * The position is written to shared preferences under the "uuid" extra on each scroll callback,
 * and onCreate reads it back to decide whether to ask. Button clicks from both dialogs come back
 * through PdfactClickListener into the static dispatch methods, which reach the private
 * goToSearchedPage and resumeCurrentPage. The adapter opens the file in onCreate, and the file is
 * then deleted on every pause, resume and destroy, with onDestroy also closing the adapter.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Dialog_Search;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Pdfact extends AppCompatActivity {
    public Context context;

    public BasePDFPagerAdapter pdfAdapter;

    @BindView(R.id.tv_count_page)
    public TextView tv_count_page;
    @BindView(R.id.tv_pre_page)
    public TextView tv_pre_page;
    @BindView(R.id.tv_next_page)
    public TextView tv_next_page;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.pdfViewPager)
    public PDFViewPager pdfViewPager;
    @BindView(R.id.ivSearch)
    public View ivSearch;

    /**
     * Static, so it is replaced by each new instance's onCreate and shared across instances.
     */
    private static ClsSharedPreference sharedPreference;
    private String uuid;
    private Dialog_Search dialogSearch;
    private Dialog_Custom Dialog_CustomeInst;

    /**
     * Zero-based page index loaded from preferences; it stays 0 if the read fails, and 0 skips the
     * resume dialog.
     */
    public int currentPage = 0;

    /**
     * Runs from onPause, onResume and onDestroy; onCreate builds the adapter from this path before
     * the first onResume reaches here. The manifest keeps the screen through a rotation, since it
     * could not be built again once the file is gone.
     */
    private void deleteTempPdf() {
        // Same name and type code as onCreate, so this finds the file the adapter was opened on; a
        // null or already-removed file is ignored.
        File file_nc = Global.getProviderFindFile(context).getFileByType("namePdfFile.pdf", 3);
        if (file_nc != null) {
            if (file_nc.exists()) {
                file_nc.delete();
            }
        }
    }

    // Entry points used by PdfactClickListener
    public static void dispatchIvSearchClick(Pdfact pdfact, View view) {
        pdfact.goToSearchedPage(view);
    }

    public static void dispatchResumePageClick(Pdfact pdfact, View view) {
        pdfact.resumeCurrentPage(view);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.ivSearch)
    public void ivSearch(View view) {
        // A new dialog is built on each tap and stored in the field, so goToSearchedPage reads the
        // text of the dialog currently shown.
        dialogSearch = new Dialog_Search(context,
                new PdfactClickListener(this, 0),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSearch.dismiss();
                    }
                });
        dialogSearch.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfact);
        ButterKnife.bind(this);

        context = this;
        sharedPreference = new ClsSharedPreference(this);

        Bundle extras = getIntent().getExtras();
        // The uuid keys the saved page position; without it the key is the empty string.
        uuid = extras.getString("uuid", "");

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tv_title.setText("نمایش فایل متنی");
        File file_nc = Global.getProviderFindFile(context).getFileByType("namePdfFile.pdf", 3);
        // The adapter takes the path here, before the first onResume deletes the file.
        pdfAdapter = new PDFPagerAdapter(this,file_nc.getPath());

        pdfViewPager.setAdapter(pdfAdapter);
        pdfViewPager.setOnPageChangeListener(new PageChangeListener());
        try {
            // Any exception from the preference read is only logged, leaving currentPage at 0.
            currentPage = sharedPreference.get_position_pdf(uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A saved page past the first asks whether to continue; the OK button goes through action
        // 1 to resumeCurrentPage.
        if (currentPage > 0) {
            Dialog_CustomeInst = new Dialog_Custom(context,
                    new PdfactClickListener(this, 1),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining the resume returns to the first page.
                            pdfViewPager.setCurrentItem(0);
                            changepagepre(0);
                            Dialog_CustomeInst.dismiss();
                        }
                    });
            Dialog_CustomeInst.setTitle("وضعیت فایل متنی");
            Dialog_CustomeInst.setMessag("آیا میخواهید فایل متنی خود را ادامه دهید");
            Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
            Dialog_CustomeInst.setCancelText("بیخیال");
            Dialog_CustomeInst.show();
        } else {
            pdfViewPager.setCurrentItem(0);
            changepagepre(0);
        }
    }

    /**
     * onPageScrolled fires repeatedly while swiping and after layout, so the counter, arrows and
     * saved position follow every move; with 10 pages at position 9 it shows "10 / 10" and hides
     * the next arrow.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        private PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position is the leftmost visible page, so mid-swipe the previous page is what gets
            // saved.
            savePosition(position);
            tv_count_page.setText((position + 1) + " / " + pdfAdapter.getCount());
            if (position == 0) {
                tv_pre_page.setVisibility(View.INVISIBLE);
            } else {
                tv_pre_page.setVisibility(View.VISIBLE);
            }
            if ((position + 1) == pdfAdapter.getCount()) {
                tv_next_page.setVisibility(View.INVISIBLE);
            } else {
                tv_next_page.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void resumeCurrentPage(View view) {
        // Only a saved page of 0 updates the counter through changepagepre; any other page relies
        // on onPageScrolled firing after the jump.
        pdfViewPager.setCurrentItem(currentPage);
        changepagepre(currentPage);
        Dialog_CustomeInst.dismiss();
    }

    /**
     * Writes the counter only for position 0, e.g. "1 / 12"; other positions are left to
     * onPageScrolled.
     */
    public void changepagepre(int position) {
        if (position == 0) {
            tv_count_page.setText((position + 1) + " / " + pdfAdapter.getCount());
        }
    }

    private void savePosition(int position) {
        sharedPreference.set_position_pdf(uuid, position);
    }

    @OnClick(R.id.tv_pre_page)
    public void tv_pre_page(View view) {
        // arrowScroll moves the pager one page in the given direction, the same as a swipe.
        pdfViewPager.arrowScroll(View.FOCUS_LEFT);
    }

    @OnClick(R.id.tv_next_page)
    public void tv_next_page(View view) {
        pdfViewPager.arrowScroll(View.FOCUS_RIGHT);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
        // Called after finish to set the exit animation of this screen.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    /**
     * Reads the dialog text as a 1-based page number, so "5" selects index 4; non-numeric text
     * throws inside the try and leaves the page unchanged, and the dialog is dismissed either way.
     */
    private void goToSearchedPage(View vw) {
        try {
            int page = Integer.parseInt(dialogSearch.getMessage());
            pdfViewPager.setCurrentItem(page - 1);
            changepagepre(page - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogSearch.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing releases the adapter's PDF renderer; nulling it stops a second close.
        if (pdfAdapter != null) {
            pdfAdapter.close();
            pdfAdapter = null;
        }
        deleteTempPdf();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Deleting on pause as well as destroy keeps the file from lingering while the screen is
        // in the background.
        deleteTempPdf();
    }

    @Override
    public void onResume() {
        super.onResume();
        deleteTempPdf();
    }
}
