/*
 * Sends an integer code with Unit through the ProfileSettingsController's events when a dialog is
 * dismissed, using ProviderHelpers.emitIntegerUnitPair.
 */
package profilesettings;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsController;

public final class ProfileSettingsDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final ProfileSettingsController controller;

    public ProfileSettingsDismissListener(ProfileSettingsController profileSettingsController, int type) {
        this.type = type;
        this.controller = profileSettingsController;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Type 0 sends code 2, type 1 code 6 and any other value code 11. The dialog argument is
        // not read, so the code does not depend on which dialog closed.
        switch (this.type) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, this.controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(6, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(11, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
