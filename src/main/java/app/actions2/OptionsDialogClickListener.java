/*
 * Runs the action attached to a tapped entry of a dialog's option list: the tapped index picks a
 * Pair from options and its second element is invoked as a no-argument function.
 */
package app.actions2;

import android.content.DialogInterface;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class OptionsDialogClickListener implements DialogInterface.OnClickListener {

    public final int variant;

    public final Pair[] options;

    public OptionsDialogClickListener(Pair[] options, int variant){
        this.variant = variant ;
        this.options = options;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {

        switch (variant){
            case 0:
                ((Function0) this.options[which].getSecond()).invoke();
                break;
            default: ((Function0) this.options[which].getSecond()).invoke();
        }
    }
}
