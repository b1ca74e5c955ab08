/*
 * Provides two no-argument actions for a ProfileSettingsController, selected by type. Each ends in
 * ProviderHelpers.emitIntegerUnitPair with the controller's events and Unit.
 */
package profilesettings;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsController;

public final class ProfileSettingsSupplier implements Function0 {
    public final int type;
    public final ProfileSettingsController controller;

    public ProfileSettingsSupplier(ProfileSettingsController profileSettingsController, int type) {
        this.type = type;
        this.controller = profileSettingsController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PublishRelay publishRelay;
        Integer code;
        Unit unit;
        switch (this.type) {
            // Type 0 sends code 0 and returns at once, without reaching the shared emit after the
            // switch.
            case 0:
                ProviderHelpers.emitIntegerUnitPair(0, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            default:
                // Any other type first sets the time picker dialog to null, then sets code 13 and
                // leaves the switch so the shared call sends the event. The dialog is already
                // cleared by the time the event goes out.
                ProfileSettingsController profileSettingsController = this.controller;
                profileSettingsController.setTimePickerDialog(null);
                publishRelay = profileSettingsController.events;
                code = 13;
                unit = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(code, unit, publishRelay);
        return unit;
    }
}
