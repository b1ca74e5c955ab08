/*
 * Checked-change listener that sends each CompoundButton toggle to the controller's events relay
 * as a Pair of event code 1011 and the new checked state.
 */
package app.intents;

import android.widget.CompoundButton;

import com.jakewharton.rxrelay2.PublishRelay;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelController;
import kotlin.Pair;

public final class EvreVelCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final EvreVelController controller;

    public EvreVelCheckListener(EvreVelController evreVelController, int variant) {
        this.variant = variant;
        this.controller = evreVelController;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PublishRelay relay;
        Integer event;
        Boolean checked;
        // Either branch yields code 1011, so the variant does not change the output.
        switch (this.variant){
            case 0:
                relay = this.controller.events;
                event = 1011;
                checked = isChecked;
                break;
            default:
                relay = this.controller.events;
                event = 1011;
                checked = isChecked;
                break;
        }
        // PublishRelay.accept hands the pair to observers subscribed at that moment and keeps no
        // copy for later subscribers.
        relay.accept(new Pair<>(event, checked));
    }
}
