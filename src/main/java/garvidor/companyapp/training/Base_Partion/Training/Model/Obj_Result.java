package garvidor.companyapp.training.Base_Partion.Training.Model;

/**
 * A result video of the product's users: its title, picture and file.
 */
public class Obj_Result {
    private String title;
    private String image;
    private Obj_File file;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Obj_File getFile() {
        return file;
    }

    public static class Obj_File {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
