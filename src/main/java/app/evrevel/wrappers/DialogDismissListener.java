/*
 * Click listener that closes the AlertDialog it holds on each click; the variant picks a switch
 * branch, but both branch 0 and the default call dismiss and then return.
 */
package app.evrevel.wrappers;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int variant;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int variant) {
        this.variant = variant;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant){
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
