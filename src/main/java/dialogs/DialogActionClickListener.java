/*
 * Adapts a no-argument Kotlin callback to a dialog button listener. Neither the id nor the pressed
 * button index changes the outcome.
 */
package dialogs;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

// Dismisses the dialog, then runs the action.
public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Function0 action;

    public DialogActionClickListener(int id, Function0 action) {
        this.id = id;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                {
                    // A null dialog skips the dismiss, but the action still runs.
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    // The action must be non-null; it runs only after the dismiss call returns.
                    this.action.invoke();
                    return;
                }
            default:
                {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    this.action.invoke();
                    return;
                }
        }
    }
}
