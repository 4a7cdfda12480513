/*
 * Reuses Act_Simple's screen with a title asking for the PDF reader, and makes its btn_simple
 * button visible with a download label. A tap opens Global.BASE_GARVIDOR_PDF through ACTION_VIEW
 * and closes this screen.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import garvidor.companyapp.training.Base_Partion.Act_Simple;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/** Dialog-styled screen offering to download the app's PDF reader. */
public class Dialog_DownloadPdfReader extends Act_Simple {

    @Override
    protected String screenTitle() {
        return "برای مشاهده فایل، پی دی اف خوان را دانلود نمایید";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button btnDownload = findViewById(R.id.btn_simple);
        btnDownload.setText("دانلود پی دی اف خوان");
        btnDownload.setVisibility(View.VISIBLE);
        btnDownload.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.BASE_GARVIDOR_PDF)));
            // Finishes right after sending the view intent, so coming back does not show this
            // prompt again.
            finish();
        });
    }
}
