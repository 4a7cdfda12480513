package garvidor.companyapp.training;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_DownloadPdfReader;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Component.Global;

@RunWith(TestApp.Runner.class)
public class FilesGlobalTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Global caches its ProviderFindFile (with a context) across tests: drop it. */
    static void resetFinder() throws Exception {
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
    public void decryptsAFileWithTheAppKeyAndClearsTheVideoCache() throws Exception {
        byte[] plain = Arrays.copyOf("%PDF-1.4 secret".getBytes(StandardCharsets.UTF_8), 32);
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Global.key_file.getBytes(), "AES"),
                new IvParameterSpec("0000000000000000".getBytes()));
        File enc = new File(app.getFilesDir(), "book.enc");
        Files.write(enc.toPath(), c.doFinal(plain));
        assertArrayEquals(plain, Global.createByteArrayOfFile(enc.getPath()));

        File cache = new File(Global.getProviderFindFile(app).getDirVideoCache());
        Files.write(new File(cache, "a.ts").toPath(), plain);
        Files.write(new File(cache, "b.ts").toPath(), plain);
        Global.clearCache(app);
        assertEquals(0, cache.list().length);
    }

    @Test
    public void pdfReaderMissingOldOrCurrent() throws Exception {
        Activity host = TestApp.start(Activity.class, new Intent());
        String url = "https://app.example/files/book-12.pdf";
        Global.openWithExternalPdfReaderGarvidor(url, host);
        assertEquals("ابتدا پی دی اف خوان را دانلود نمایید", ShadowToast.getTextOfLatestToast());
        assertEquals(Dialog_DownloadPdfReader.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        PackageInfo reader = new PackageInfo();
        reader.packageName = Global.PACKAGE_PDFREADER;
        reader.versionCode = 3;
        shadowOf(app.getPackageManager()).installPackage(reader);
        Global.openWithExternalPdfReaderGarvidor(url, host);
        assertEquals("ابتدا پی دی اف خوان نسخه آخر را دانلود نمایید", ShadowToast.getTextOfLatestToast());
        assertEquals(Dialog_DownloadPdfReader.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        reader.versionCode = 4;
        shadowOf(app.getPackageManager()).installPackage(reader);
        ComponentName viewer = new ComponentName(Global.PACKAGE_PDFREADER, "com.mpt.pdfreader.Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("application/pdf");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        Global.openWithExternalPdfReaderGarvidor(url, host);
        assertNull(shadowOf(host).getNextStartedActivity()); // the reversed-name file is not there yet
        File file = Global.getProviderFindFile(app).getFileByType("21-koob.pdf", 3);
        Files.write(file.toPath(), new byte[16]);
        Global.openWithExternalPdfReaderGarvidor(url, host);
        Intent send = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Global.PACKAGE_PDFREADER, send.getPackage());
        assertEquals("encrypte", send.getStringExtra(Global.PACKAGE_PDFREADER_TYPEFile));
        assertEquals(Uri.parse("content://garvidor.companyapp.successsecret.provider/files/files/pdf/21-koob.pdf"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void plainInputHelpers() {
        assertEquals("500 B", Global.humanReadableByteCount(500, true));
        assertEquals("1.5 KB", Global.humanReadableByteCount(1536, false));
        assertEquals("1.5 MB", Global.humanReadableByteCount(1_500_000, true));
        assertEquals("2.0 Ki", Global.humanReadableByteCountMg(2048, false));
        assertEquals("1.5 k", Global.humanReadableByteCountMg(1500, true));
        assertEquals("512بایت", Global.getFileSize(512));
        assertEquals("1.5کیلوبایت", Global.getFileSize(1536));
        assertEquals("5.25مگابایت", Global.getFileSize(5_505_024));
        assertEquals("3گیگابایت", Global.getFileSize(3L << 30));
        assertEquals("21-koob.pdf", Global.namefileEncrtput("https://app.example/files/book-12.pdf"));
        assertEquals("b.a.mp4", Global.namefileEncrtput("video/a.b.mp4"));
        assertEquals("noext", Global.namefileEncrtput("dir/noext"));
        List<Obj_Configs> configs = new ArrayList<>();
        for (int type : new int[]{3, 12, 7}) {
            Obj_Configs c = new Obj_Configs();
            c.setType(type);
            configs.add(c);
        }
        assertEquals(1, Global.getPositionTypeConfig(configs, 12));
        assertEquals(-1, Global.getPositionTypeConfig(configs, 25));
    }
}
