package garvidor.companyapp.training.Data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;

/**
 * The app's local database: the watch history (view_file) that waits to be sent to the server,
 * and the tables (files, fav_file, story, channel) that a blocked user's wipe empties. Callers
 * open() before and close() after their queries.
 */
public class DbAdapter extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "training.db";
    private static final int DATABASE_VERSION = 1;
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS files (id INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE IF NOT EXISTS fav_file (id INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE IF NOT EXISTS story (id INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE IF NOT EXISTS channel (id INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE IF NOT EXISTS view_file (id INTEGER PRIMARY KEY AUTOINCREMENT, user_uuid TEXT,"
                    + " id_file TEXT, time TEXT, type_file TEXT, start_date TEXT, end_date TEXT)"
    };

    private SQLiteDatabase db;

    public DbAdapter(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** Creates the tables if they don't exist yet. */
    public void createDatabase() {
        onCreate(getWritableDatabase());
    }

    public DbAdapter open() {
        db = getWritableDatabase();
        return this;
    }

    /** Empties one of the app's own tables (the callers pass the table names above). */
    public void DELETE_ALL_DATA_TABLE(String table) {
        db.execSQL("DELETE FROM " + table);
    }

    public List<Obj_ViewFile> SELECT_List_ViewFile(String user_uuid) {
        List<Obj_ViewFile> list = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT id, id_file, time, type_file, start_date, end_date FROM view_file"
                + " WHERE user_uuid = ? ORDER BY id", new String[]{user_uuid})) {
            while (c.moveToNext()) {
                list.add(new Obj_ViewFile(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5)));
            }
        }
        return list;
    }

    public void DELETE_BYID_ViewFile(String id) {
        db.delete("view_file", "id = ?", new String[]{id});
    }
}
