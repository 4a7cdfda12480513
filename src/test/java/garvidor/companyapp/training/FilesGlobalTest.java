/*
 * Robolectric tests for static helpers on Global: emptying the video cache directory, the checks
 * made before handing a PDF URL to the external reader package, and pure formatting helpers for
 * byte sizes, stored file names and config lookup. Global caches its file finder in a static
 * field, so the finder is cleared before each test and Activities started through TestApp are
 * finished after it. resetFinder is package-visible so other test classes can call it.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_DownloadPdfReader;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Component.Global;

@RunWith(RobolectricTestRunner.class)
public class FilesGlobalTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Global caches its ProviderFindFile (with a context) across tests: drop it. */
    static void resetFinder() throws Exception {
        // Reflection reaches the field whatever its visibility; passing null as the target is
        // valid only because the field is static. Renaming the field in Global makes
        // getDeclaredField throw NoSuchFieldException in every test that calls this.
        Field f = Global.class.getDeclaredField("findPathFile");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        resetFinder();
    }

    @After
    public void tearDown() {
        TestApp.finishAll();
    }

    @Test
    public void clearsTheVideoCache() throws Exception {
        // The content does not matter: any bytes make the two files appear in the directory
        // listing.
        byte[] plain = "%PDF-1.4".getBytes(StandardCharsets.UTF_8);
        File cache = new File(Global.getProviderFindFile(app).getDirVideoCache());
        Files.write(new File(cache, "a.ts").toPath(), plain);
        Files.write(new File(cache, "b.ts").toPath(), plain);
        Global.clearCache(app);
        // cache.list() returns null for a missing directory, which would throw here, so this also
        // checks that clearCache empties the directory and keeps it.
        assertEquals(0, cache.list().length);
    }

    @Test
    public void pdfReaderMissingOldOrFileNotStored() throws Exception {
        Activity host = TestApp.start(Activity.class, new Intent());
        String url = "https://app.example/files/book-12.pdf";
        // With no package named PACKAGE_PDFREADER installed, the call shows a toast and starts
        // Dialog_DownloadPdfReader.
        Global.openWithExternalPdfReaderGarvidor(url, host);
        assertEquals("ابتدا پی دی اف خوان را دانلود نمایید", ShadowToast.getTextOfLatestToast());
        assertEquals(Dialog_DownloadPdfReader.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        PackageInfo reader = new PackageInfo();
        reader.packageName = Global.PACKAGE_PDFREADER;
        // versionCode 3 still sends the user to the download dialog with a different toast, while
        // 4 passes, so the accepted minimum lies at 4.
        reader.versionCode = 3;
        shadowOf(app.getPackageManager()).installPackage(reader);
        Global.openWithExternalPdfReaderGarvidor(url, host);
        assertEquals("ابتدا پی دی اف خوان نسخه آخر را دانلود نمایید", ShadowToast.getTextOfLatestToast());
        assertEquals(Dialog_DownloadPdfReader.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        reader.versionCode = 4;
        shadowOf(app.getPackageManager()).installPackage(reader);
        Global.openWithExternalPdfReaderGarvidor(url, host);
        assertNull(shadowOf(host).getNextStartedActivity()); // a current reader, but the file is not stored
    }

    @Test
    public void plainInputHelpers() {
        // 500 is below one unit and prints as bytes; 1536 / 1024 = 1.5 in binary units; 1,500,000
        // / 1000^2 = 1.5 in SI units. The Mg variant prints a unit prefix only: 2048 / 1024 = 2.0
        // "Ki" and 1500 / 1000 = 1.5 "k".
        assertEquals("500 B", Global.humanReadableByteCount(500, true));
        assertEquals("1.5 KB", Global.humanReadableByteCount(1536, false));
        assertEquals("1.5 MB", Global.humanReadableByteCount(1_500_000, true));
        assertEquals("2.0 Ki", Global.humanReadableByteCountMg(2048, false));
        assertEquals("1.5 k", Global.humanReadableByteCountMg(1500, true));
        // getFileSize uses powers of 1024 and drops a zero fraction. 1536 = 1.5 * 1024; 5,505,024
        // / 1,048,576 = 5.25; 3L << 30 = 3 * 1024^3 gives a whole "3".
        assertEquals("512بایت", Global.getFileSize(512));
        assertEquals("1.5کیلوبایت", Global.getFileSize(1536));
        assertEquals("5.25مگابایت", Global.getFileSize(5_505_024));
        assertEquals("3گیگابایت", Global.getFileSize(3L << 30));
        // The stored name is the last path segment with the part before the final dot reversed and
        // the extension kept: "book-12" becomes "21-koob" and "a.b" becomes "b.a". A name with no
        // dot comes back unchanged.
        assertEquals("21-koob.pdf", Global.namefileEncrtput("https://app.example/files/book-12.pdf"));
        assertEquals("b.a.mp4", Global.namefileEncrtput("video/a.b.mp4"));
        assertEquals("noext", Global.namefileEncrtput("dir/noext"));
        List<Obj_Configs> configs = new ArrayList<>();
        for (int type : new int[]{3, 12, 7}) {
            Obj_Configs c = new Obj_Configs();
            c.setType(type);
            configs.add(c);
        }
        // Returns the list index of the config whose type matches, here 1 for type 12, and -1 when
        // no config matches.
        assertEquals(1, Global.getPositionTypeConfig(configs, 12));
        assertEquals(-1, Global.getPositionTypeConfig(configs, 25));
    }
}
