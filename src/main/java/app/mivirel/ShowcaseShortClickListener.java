/*
 * A click listener that reports taps to the ShowcaseShortEpoxyController by pushing a pair of an
 * integer event code and Unit onto its events relay.
 */
package app.mivirel;

import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.ShowcaseShortEpoxyController;

public final class ShowcaseShortClickListener implements View.OnClickListener {

    public ShowcaseShortClickListener(ShowcaseShortEpoxyController controller, int index) {
        super();
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 sends code 19, and every other index sends code 4. The clicked view is not read.
        switch (this.index) {
            case 0:
                controller.getEventsRelay().accept(new Pair<>(19, Unit.INSTANCE));
                return;
            default:
                controller.getEventsRelay().accept(new Pair<>(4, Unit.INSTANCE));
                return;
        }
    }

    public final ShowcaseShortEpoxyController controller;
    public final int index;
}
