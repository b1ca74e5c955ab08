/*
 * A view click listener that emits event 1 on the profile input controller's events relay, with a
 * Boolean payload picked by the id it was built with.
 */
package app.profileinput.listeners;

import android.view.View;

import app.relay.RelayEvents;

import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.ProfileInputController;

public final class ProfileInputClickListener implements View.OnClickListener {

    // Selects which click action this shared listener performs.
    public final int id;
    public final ProfileInputController controller;

    public ProfileInputClickListener(ProfileInputController controller, int id) {
        this.id = id;
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 sends FALSE and every other id sends TRUE, so the code never changes and only the
        // payload tells the two apart.
        if (this.id == 0) {
            RelayEvents.emit(1, Boolean.FALSE, this.controller.events);
        } else {
            RelayEvents.emit(1, Boolean.TRUE, this.controller.events);
        }
    }
}
