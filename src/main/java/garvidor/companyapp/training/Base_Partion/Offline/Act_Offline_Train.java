package garvidor.companyapp.training.Base_Partion.Offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * The downloaded PDF files, stored encrypted under the name Global.namefileEncrtput makes (each
 * row shows the name turned back). A tap decrypts the file into Pdfact's temporary file and shows
 * it in Pdfact; a long press hands it to the external PDF reader.
 */
public class Act_Offline_Train extends AppCompatActivity {
    private final List<String> names = new ArrayList<>();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_train);
        File temp = Global.getProviderFindFile(this).getFileByType("namePdfFile.pdf", 3);
        for (String stored : temp.getParentFile().list())
            if (!stored.equals(temp.getName())) names.add(Global.namefileEncrtput(stored));
        ListView lv_files = findViewById(R.id.lv_files);
        lv_files.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lv_files.setOnItemClickListener((parent, view, position, id) -> open(names.get(position), temp));
        lv_files.setOnItemLongClickListener((parent, view, position, id) -> {
            Global.openWithExternalPdfReaderGarvidor(names.get(position), this);
            return true;
        });
    }

    /** Pdfact keys its saved page by the shown name. */
    private void open(String name, File temp) {
        File stored = Global.getProviderFindFile(this).getFileByType(Global.namefileEncrtput(name), 3);
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(Global.createByteArrayOfFile(stored.getPath()));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startActivity(new Intent(this, Pdfact.class).putExtra("uuid", name));
    }
}
