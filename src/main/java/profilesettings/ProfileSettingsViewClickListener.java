/*
 * Maps a view click to an event on the ProfileSettingsController's events relay, chosen by the
 * type given at construction.
 */
package profilesettings;

import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsController;

public final class ProfileSettingsViewClickListener implements View.OnClickListener {
    public final int type;
    public final ProfileSettingsController controller;

    public ProfileSettingsViewClickListener(ProfileSettingsController profileSettingsController, int type) {
        this.type = type;
        this.controller = profileSettingsController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 and the default send code 12 with Boolean.TRUE or Boolean.FALSE, accepted
        // directly as a Pair. Type 1 instead sends code 1 with Unit through
        // ProviderHelpers.emitIntegerUnitPair, so any type other than 0 or 1 sends the false
        // value.
        switch (this.type) {
            case 0:
                this.controller.events.accept(new Pair<>(12, Boolean.TRUE));
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(1, Unit.INSTANCE, this.controller.events);
                return;
            default:
                this.controller.events.accept(new Pair<>(12, Boolean.FALSE));
                return;
        }
    }
}
