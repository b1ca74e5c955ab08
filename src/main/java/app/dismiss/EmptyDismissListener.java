/*
 * Can be passed wherever a DialogInterface.OnDismissListener is required and dismissal should
 * trigger nothing.
 */
package app.dismiss;

import android.content.DialogInterface;

/**
 * Ignores every dismissal.
 */
public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
    }
}
