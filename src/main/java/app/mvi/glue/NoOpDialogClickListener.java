/*
 * Dialog click listener whose onClick ignores both arguments, so any button click does nothing
 * here.
 */
package app.mvi.glue;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // intentionally does nothing
    }
}
