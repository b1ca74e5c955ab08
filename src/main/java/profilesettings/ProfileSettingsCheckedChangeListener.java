/*
 * Routes a switch toggle to one of two companion helpers on ProfileSettingsEpoxyController,
 * passing the controller, the button and its new checked state unchanged. Type 0 selects
 * emitPelmeDorChange and every other type emitNotificationsSwitch.
 */
package profilesettings;

import android.widget.CompoundButton;

import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsEpoxyController;

public final class ProfileSettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final ProfileSettingsEpoxyController controller;

    public ProfileSettingsCheckedChangeListener(ProfileSettingsEpoxyController profileSettingsEpoxyController, int type) {
        this.type = type;
        this.controller = profileSettingsEpoxyController;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Nothing is filtered here, so every change reaches the helper, including one made by
        // calling setChecked from code.
        switch (this.type) {
            case 0:
                ProfileSettingsEpoxyController.Companion.emitPelmeDorChange(this.controller, compoundButton, isChecked);
                return;
            default:
                ProfileSettingsEpoxyController.Companion.emitNotificationsSwitch(this.controller, compoundButton, isChecked);
                return;
        }
    }
}
