/*
 * Routes two toolbar menu items and the cart screen's swipe-to-refresh gesture into the
 * controller's events relay as integer codes paired with Unit. Both callbacks read the relay from
 * the controller at the moment of the event.
 */
package app.shoppingcart.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxrelay2.PublishRelay;

import go.shoppingcart.GoShoppingCartController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

/** Forwards toolbar menu clicks and pull-to-refresh to the cart's event relay. */
public final class CartMenuListener implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener
{
    public final GoShoppingCartController controller;

    public CartMenuListener(GoShoppingCartController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final PublishRelay events = this.controller.events;
        final int itemId = menuItem.getItemId();
        final Integer event;
        // Item id 2131362827 sends code 4 and item id 2131362916 sends code 14. Any other item
        // returns false without sending anything, which leaves that click unconsumed.
        if (itemId == 2131362827) {
            event = 4;
        } else {
            if (itemId != 2131362916) {
                return false;
            }
            event = 14;
        }
        ProviderHelpers.emitIntegerUnitPair(event, Unit.INSTANCE, events);
        // Returning true tells the toolbar that the click was handled.
        return true;
    }

    @Override
    public final void onRefresh() {
        ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, this.controller.events);
    }
}
