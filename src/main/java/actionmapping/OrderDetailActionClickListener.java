/*
 * A click listener that turns a view click into one integer-coded event on the order-detail
 * controller's events relay. The action passed to the constructor fixes which event code this
 * instance sends. On each click, onClick picks the code for that action and emits it, paired with
 * Unit, through ProviderHelpers.emitIntegerUnitPair.
 */
package actionmapping;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import app.crypto.helpers.ProviderHelpers;

import go.orderdetail.GoOrderDetailController;

import kotlin.Unit;

public final class OrderDetailActionClickListener implements View.OnClickListener {

    /**
     * Picks the event code: actions 0 to 6 have their own case, and every other value takes the
     * default.
     */
    public final int action;
    public final GoOrderDetailController controller;

    public OrderDetailActionClickListener(GoOrderDetailController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        PublishRelay publishRelay;
        Integer integer;
        Unit unit;
        // Action to code: 0→13, 1→18, 2→1, 3→1, 4→2, 5→4, 6→5, otherwise 35. For example, action 6
        // emits code 5, which ViewEventBinder type 8 selects.
        switch (action) {
            case 0:
                publishRelay = controller.events;
                integer = 13;
                unit = Unit.INSTANCE;
                break;
            case 1:
                publishRelay = controller.events;
                integer = 18;
                unit = Unit.INSTANCE;
                break;
            case 2:
                publishRelay = controller.events;
                integer = 1;
                unit = Unit.INSTANCE;
                break;
            // Emits the same code 1 as action 2, so subscribers cannot tell these two actions
            // apart.
            case 3:
                publishRelay = controller.events;
                integer = 1;
                unit = Unit.INSTANCE;
                break;
            case 4:
                publishRelay = controller.events;
                integer = 2;
                unit = Unit.INSTANCE;
                break;
            case 5:
                publishRelay = controller.events;
                integer = 4;
                unit = Unit.INSTANCE;
                break;
            case 6:
                publishRelay = controller.events;
                integer = 5;
                unit = Unit.INSTANCE;
                break;
            // Any action outside 0 to 6, including a negative one, emits 35.
            default:
                publishRelay = controller.events;
                integer = 35;
                unit = Unit.INSTANCE;
                break;
        }
        // Runs after every branch, so each click emits exactly one event.
        ProviderHelpers.emitIntegerUnitPair(integer, unit, publishRelay);
    }
}
