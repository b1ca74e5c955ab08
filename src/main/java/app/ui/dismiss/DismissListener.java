/*
 * Runs a stored callback when a dialog is dismissed. The type chosen at construction decides
 * whether a null callback is tolerated. The dialog argument is never used, and the callback's
 * return value is discarded in every branch.
 */
package app.ui.dismiss;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {
    // Selects which dismiss behaviour applies; some variants allow a null callback.
    public final int type;

    public final Function0 callback;

    public DismissListener(int type, Function0 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Types 2, 4 and 5 check the callback for null and do nothing if it is missing. Types 0,
        // 1, 3, 6 and every other value invoke it directly and throw NullPointerException when it
        // is null, so callers using those types must pass a non-null callback.
        switch (this.type) {
            case 0:
                this.callback.invoke();
                return;
            case 1:
                this.callback.invoke();
                return;
            case 2: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            case 3:
                this.callback.invoke();
                return;
            case 4: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            case 5: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            case 6:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
