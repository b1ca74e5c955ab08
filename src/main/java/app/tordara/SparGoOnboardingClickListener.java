/*
 * A click listener that forwards taps to a SparGoOnboardingController by emitting an integer event
 * code paired with Unit on its events relay.
 */
package app.tordara;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding.SparGoOnboardingController;

public final class SparGoOnboardingClickListener implements View.OnClickListener {

    public SparGoOnboardingClickListener(SparGoOnboardingController controller, int index) {
        super();
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Both branches emit code 1, so the index stored at construction does not change what is
        // sent; the clicked view is not read either.
        switch (this.index) {
            case 0:
                PublishRelay events = controller.events;
                ProviderHelpers.emitIntegerUnitPair(1, Unit.INSTANCE, events);
                return;
            default:
                events = controller.events;
                ProviderHelpers.emitIntegerUnitPair(1, Unit.INSTANCE, events);
                return;
        }
    }

    public final SparGoOnboardingController controller;
    public final int index;
}
