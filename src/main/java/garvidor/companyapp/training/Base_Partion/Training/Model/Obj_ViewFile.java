/*
 * Holds one local watch-history record in memory: all six values as strings, exactly as passed to
 * the constructor. The getters only read them back, and nothing changes after construction.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

/**
 * A row of the local view_file table: watch history waiting to be sent to the server.
 */
public class Obj_ViewFile {
    private String uuid; // the row id
    private String id_file;
    private String time;
    private String type_file;
    private String start_date;
    private String end_date;

    /**
     * Argument order matches field order with uuid first. Swapping two String arguments still
     * compiles but mislabels the row.
     */
    public Obj_ViewFile(String uuid, String id_file, String time, String type_file, String start_date, String end_date) {
        this.uuid = uuid;
        this.id_file = id_file;
        this.time = time;
        this.type_file = type_file;
        this.start_date = start_date;
        this.end_date = end_date;
    }

    public String getUuid() {
        return uuid;
    }

    public String getId_file() {
        return id_file;
    }

    public String getTime() {
        return time;
    }

    public String getType_file() {
        return type_file;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
