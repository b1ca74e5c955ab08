package app.dismiss;

import android.content.DialogInterface;

import kotlin.Unit;

/**
 * Ignores every dismissal; reading Unit.INSTANCE changes no state.
 */
public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        Unit unit = Unit.INSTANCE;
    }
}
