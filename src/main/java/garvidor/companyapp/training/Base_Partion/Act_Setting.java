package garvidor.companyapp.training.Base_Partion;

import java.io.File;

/** Settings screen; its static deleteDirectory clears the app's storage folders. */
public class Act_Setting extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "تنظیمات";
    }

    /** Deletes the folder and everything in it; true when the folder is gone. */
    public static boolean deleteDirectory(File path) {
        File[] files = path.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        return path.delete() || !path.exists();
    }
}
