package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * Answer of the sort config request; its general settings hold the rules (privacy) url.
 */
public class Ser_SortConfigs {
    private Obj_Settings settings;

    public Obj_Settings getSettings() {
        return settings;
    }

    public static class Obj_Settings {
        private Obj_General general;

        public Obj_General getGeneral() {
            return general;
        }
    }

    public static class Obj_General {
        private String privacy_status;

        public String getPrivacy_status() {
            return privacy_status;
        }
    }
}
