package garvidor.companyapp.training.Component.sdStorage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files: a "files" folder in the app's private storage (its PDF files
 * in a "pdf" sub-folder), the same folder on shared storage, and a video cache. Folders are created
 * when asked for.
 */
public class ProviderFindFile {

    private final Context context;

    public ProviderFindFile(Context context) {
        this.context = context.getApplicationContext();
    }

    /** True when no shared storage is mounted, so files stay in the app's private storage only. */
    public boolean checkEnvoirmentHide() {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public String getDirVideoCache() {
        return dir(new File(context.getCacheDir(), "video_cache")).getPath();
    }

    /** The file of that name in the "pdf" folder (every caller passes type 3). */
    public File getFileByType(String name, int type) {
        return new File(dir(new File(getLocalDirFiles(), "pdf")), name);
    }

    public String getLocalDirFiles() {
        return dir(new File(context.getFilesDir(), "files")).getPath();
    }

    public String getSdDirFiles() {
        File external = context.getExternalFilesDir(null);
        return dir(new File(external != null ? external : context.getFilesDir(), "files_sd")).getPath();
    }

    private static File dir(File dir) {
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
