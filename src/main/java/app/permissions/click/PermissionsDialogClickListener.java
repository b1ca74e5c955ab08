/*
 * Handles a permissions dialog button: a click always dismisses the dialog, and any selector other
 * than 0 then opens the system application details screen for this app.
 */
package app.permissions.click;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import ru.ralvodex.friendsclub.ui.core.dialogs.PermissionsDialog;

// Selector 0 only dismisses; otherwise the dialog also opens the app's system settings page.
public final class PermissionsDialogClickListener implements View.OnClickListener {
    public final int selector;
    public final PermissionsDialog dialog;

    public PermissionsDialogClickListener(PermissionsDialog dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (selector) {
            case 0: dialog.dismiss();
                return;
            default: {
                // Dismiss comes first in both branches; the settings intent is then started from
                // the dialog object itself.
                dialog.dismiss();
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(
                        Uri.fromParts("package", dialog.requireActivity().getPackageName(), null));
                dialog.startActivity(i);
                return;
            }
        }
    }
}
