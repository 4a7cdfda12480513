/*
 * Robolectric tests for the Pdfact PDF viewer and for the offline file list that opens a stored,
 * encrypted PDF. The launch helper writes a fresh three-page PDF to the path Pdfact reads, starts
 * Pdfact with a uuid, then pumps the looper and draws one frame so pager scrolls settle. The tests
 * then drive the prev/next labels, the go-to-page search dialog and the resume dialog, and check
 * the pager item, the "n / 3" label and the arrow visibility after each step.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Dialog_Search;
import garvidor.companyapp.training.Component.Global;

@RunWith(RobolectricTestRunner.class)
public class FilesPdfactTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private File pdf;

    @Before
    public void setUp() throws Exception {
        // The finder is reset first, so the path below is built from this test's application.
        // PDFBox on Android needs its resource loader initialised before any PDDocument is created
        // or saved.
        FilesGlobalTest.resetFinder();
        PDFBoxResourceLoader.init(app);
        pdf = Global.getProviderFindFile(app).getFileByType("namePdfFile.pdf", 3);
    }

    @After
    public void tearDown() {
        TestApp.finishAll();
    }

    /** Writes a 3-page PDF where Pdfact reads it and starts the screen. */
    private Pdfact start() throws Exception {
        return launch().get();
    }

    private ActivityController<Pdfact> launch() throws Exception {
        try (PDDocument doc = new PDDocument()) {
            // Three empty pages, which is why every page label ends in "/ 3".
            for (int i = 0; i < 3; i++) doc.addPage(new PDPage());
            doc.save(pdf);
        }
        // The uuid is the key for the saved reading position: the tests read and write it as
        // "c-pdf" through get_position_pdf and set_position_pdf.
        ActivityController<Pdfact> pdfact = TestApp.launch(Pdfact.class, new Intent(app, Pdfact.class).putExtra("uuid", "c-pdf"));
        frames(pdfact.get());
        return pdfact;
    }

    /**
     * Idles the looper past the pager's smooth scroll, then draws the window once: Robolectric
     * draws no frames by itself, and the pager's scroll (hence onPageScrolled) advances in draw.
     */
    private static void frames(Pdfact p) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View decor = p.getWindow().getDecorView();
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // decor view must already be laid out when this runs.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void click(Pdfact p, View view) {
        view.performClick();
        frames(p);
    }

    private static void assertPage(Pdfact p, int item, int pre, int next) {
        // The pager item is zero-based while the label is one-based: item 0 shows "1 / 3".
        assertEquals(item, p.pdfViewPager.getCurrentItem());
        assertEquals((item + 1) + " / 3", p.tv_count_page.getText().toString());
        // The previous label is hidden on the first page and the next label on the last page, both
        // as INVISIBLE rather than GONE.
        assertEquals(pre, p.tv_pre_page.getVisibility());
        assertEquals(next, p.tv_next_page.getVisibility());
    }

    @Test
    public void offlineScreenOpensADownloadedPdfInPdfactAndTheExternalReader() throws Exception {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 3; i++) doc.addPage(new PDPage());
            doc.save(plain);
        }
        while (plain.size() % 16 != 0) plain.write('\n');
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        // The file is encrypted with Global.key_file and a fixed IV, the stored form that the
        // offline screen opens.
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Global.key_file.getBytes(), "AES"),
                new IvParameterSpec("0000000000000000".getBytes()));
        File stored = Global.getProviderFindFile(app).getFileByType("21-koob.pdf", 3); // book-12.pdf, stored reversed
        Files.write(stored.toPath(), c.doFinal(plain.toByteArray()));

        // A stored login together with no active network sends Splash down its offline path, which
        // starts Act_Offline_Train.
        new ClsSharedPreference(app).setLoginUser("u-1001", "tok-1001");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowChoreographer.setPaused(true); // no frames for Splash's background animation
        TestApp.start(Splash.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent offline = StartSplashTest.started(Act_Offline_Train.class);
        // The Intent Splash produced is kept, Splash is finished, and the Choreographer is resumed
        // so the offline screen starts on its own with frames running.
        TestApp.finishAll();
        ShadowChoreographer.setPaused(false);
        Act_Offline_Train screen = TestApp.start(Act_Offline_Train.class, offline);
        ListView list = screen.findViewById(R.id.lv_files);
        // The one stored file is listed under its readable name, with the reversal undone.
        assertEquals(1, list.getCount());
        assertEquals("book-12.pdf", list.getItemAtPosition(0));

        // A short click opens Pdfact with that display name as uuid. Pdfact reads the encrypted
        // file and shows the first of its three pages.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("book-12.pdf", open.getStringExtra("uuid"));
        Pdfact p = TestApp.start(Pdfact.class, open);
        assertEquals("1 / 3", p.tv_count_page.getText().toString());

        PackageInfo reader = new PackageInfo();
        reader.packageName = Global.PACKAGE_PDFREADER;
        reader.versionCode = 4;
        shadowOf(app.getPackageManager()).installPackage(reader);
        ComponentName viewer = new ComponentName(Global.PACKAGE_PDFREADER, "com.mpt.pdfreader.Viewer");
        // Without an activity that matches ACTION_SEND for application/pdf in the reader package,
        // there would be nothing to hand the file to.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("application/pdf");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        // ListView has no public long-click counterpart to performItemClick, so the listener is
        // called directly.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Global.PACKAGE_PDFREADER, send.getPackage());
        // The extra marks the stream as still encrypted, and EXTRA_STREAM is a content URI for the
        // stored file under its reversed name, not for a decrypted copy.
        assertEquals("encrypte", send.getStringExtra(Global.PACKAGE_PDFREADER_TYPEFile));
        assertEquals(Uri.parse("content://garvidor.companyapp.successsecret.provider/files/files/pdf/21-koob.pdf"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void showsThePdfPagesAndMovesWithPrevNext() throws Exception {
        ActivityController<Pdfact> screen = launch();
        Pdfact p = screen.get();
        assertEquals(3, p.pdfAdapter.getCount());
        // By this point Pdfact has already removed the plain file it loaded.
        assertFalse(pdf.exists());
        assertPage(p, 0, View.INVISIBLE, View.VISIBLE);
        click(p, p.tv_next_page);
        assertPage(p, 1, View.VISIBLE, View.VISIBLE);
        // Moving to index 1 stores that index for "c-pdf" at once, before the activity is paused.
        assertEquals(1, new ClsSharedPreference(app).get_position_pdf("c-pdf"));
        click(p, p.tv_next_page);
        assertPage(p, 2, View.VISIBLE, View.INVISIBLE);
        click(p, p.tv_pre_page);
        assertPage(p, 1, View.VISIBLE, View.VISIBLE);

        Configuration turned = new Configuration(p.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(turned); // the shown file is gone: the screen keeps its pages
        frames(screen.get());
        assertPage(screen.get(), 1, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void goToPageTakesAOneBasedNumberAndIgnoresOtherText() throws Exception {
        Pdfact p = start();
        // "3" moves to index 2, the last page. The "abc" pass starts on index 2 and must stay
        // there, which shows that non-numeric text closes the dialog without moving the page.
        for (String text : new String[]{"3", "abc"}) {
            click(p, p.ivSearch);
            Dialog_Search search = (Dialog_Search) ShadowDialog.getLatestDialog();
            search.edtSearch.setText(text);
            click(p, search.btnOk);
            assertFalse(search.isShowing());
            assertPage(p, 2, View.VISIBLE, View.INVISIBLE);
        }
    }

    @Test
    public void savedPageOffersToResumeOrStartOver() throws Exception {
        for (boolean ok : new boolean[]{true, false}) {
            // The position is written again on each pass because the first pass moves pages and
            // may change it.
            new ClsSharedPreference(app).set_position_pdf("c-pdf", 2);
            Pdfact p = start();
            Dialog_Custom resume = (Dialog_Custom) ShadowDialog.getLatestDialog();
            // With a saved index of 2, OK jumps to that page and Cancel keeps the viewer on index
            // 0.
            click(p, ok ? resume.btnOk : resume.btnCancel);
            assertFalse(resume.isShowing());
            if (ok) assertPage(p, 2, View.VISIBLE, View.INVISIBLE);
            else assertPage(p, 0, View.INVISIBLE, View.VISIBLE);
            // Each pass finishes the activity, so the next start is a fresh instance that reads
            // the preference again.
            TestApp.finishAll();
        }
    }
}
