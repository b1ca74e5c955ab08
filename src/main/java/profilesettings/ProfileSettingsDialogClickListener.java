/*
 * Maps a dialog button press to an integer code with Unit, handed with the
 * ProfileSettingsController's events to ProviderHelpers.emitIntegerUnitPair. Instances built with
 * types 0, 1, 2 or any other value send codes 7, 8, 3 and 4.
 */
package profilesettings;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsController;

public final class ProfileSettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ProfileSettingsController controller;

    public ProfileSettingsDialogClickListener(ProfileSettingsController profileSettingsController, int type) {
        this.type = type;
        this.controller = profileSettingsController;
    }

    /**
     * The button index i is never read, so every button of a dialog that shares one instance sends
     * the same code; the type alone decides it.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(7, Unit.INSTANCE, this.controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(8, Unit.INSTANCE, this.controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(4, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
