/*
 * Sends one of two event codes on a FilterController's events relay when a view is clicked. Kind 0
 * sends 1 and any other kind sends 2, each with Unit.INSTANCE through
 * ProviderHelpers.emitIntegerUnitPair.
 */
package app.filter;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterController;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterController controller;
    public final int kind;

    public FilterClickListener(FilterController filterController, int kind) {
        this.kind = kind;
        this.controller = filterController;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay eventsRelay;
        Integer eventCode;
        Unit unit;
        // Only kind 0 is singled out, so every nonzero kind, negative ones included, behaves the
        // same.
        switch (kind) {
            case 0:
                eventsRelay = controller.events;
                eventCode = 1;
                unit = Unit.INSTANCE;
                break;
            default:
                eventsRelay = controller.events;
                eventCode = 2;
                unit = Unit.INSTANCE;
        }
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, eventsRelay);
    }
}
