/*
 * Forwards a compound button's checked-state changes into a PhoneInputController's event consumer,
 * tagging each new state with a code chosen by kind.
 */
package app.bindings;

import android.widget.CompoundButton;

import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputController;
import kotlin.Pair;

public final class PhoneCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final PhoneInputController controller;

    public PhoneCheckedListener(PhoneInputController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kind 0 sends code 6; any other kind takes the default and sends 7, each paired with the
        // new isChecked value.
        switch (kind) {
            case 0:
                controller.events.accept(new Pair<>(6, isChecked));
                break;
            default:
                controller.events.accept(new Pair<>(7, isChecked));
                break;
        }
    }
}
