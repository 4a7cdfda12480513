package garvidor.companyapp.training.Component.sdStorage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files: a "files" folder in the app's private storage (one sub-folder
 * per file type), the same folder on shared storage, and a video cache. Folders are created
 * when asked for.
 */
public class ProviderFindFile {

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_PDF = 3;
    public static final int TYPE_IMAGE = 4;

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

    /** The file of that name in the folder of its type (1 video, 2 voice, 3 pdf, 4 image). */
    public File getFileByType(String name, int type) {
        String folder;
        switch (type) {
            case TYPE_VIDEO:
                folder = "video";
                break;
            case TYPE_VOICE:
                folder = "voice";
                break;
            case TYPE_PDF:
                folder = "pdf";
                break;
            case TYPE_IMAGE:
                folder = "image";
                break;
            default:
                folder = "other";
                break;
        }
        return new File(dir(new File(getLocalDirFiles(), folder)), name);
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
