/*
 * Routes a dialog button click back to Pdfact by an action code fixed at construction: 0 opens the
 * page typed in the search dialog, any other value resumes the saved page.
 */
package garvidor.companyapp.training.Base_Partion;

import android.view.View;

public final class PdfactClickListener implements View.OnClickListener {
    public final int action;
    public final Pdfact pdfact;

    public PdfactClickListener(Pdfact pdfact, int action) {
        this.action = action;
        this.pdfact = pdfact;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Pdfact.dispatchIvSearchClick(pdfact, view);
                return;
            // Covers 1 and every other code.
            default:
                Pdfact.dispatchResumePageClick(pdfact, view);
                return;
        }
    }
}
