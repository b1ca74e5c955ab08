/*
 * Turns toolbar menu clicks and pull-to-refresh gestures on the shopping cart into integer-coded
 * events with a Unit payload on the ShoppingCartController's events relay.
 */
package app.functions.adapters;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartController;

public final class ShoppingCartListener implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final ShoppingCartController controller;

    public ShoppingCartListener(ShoppingCartController shoppingCartController) {
        this.controller = shoppingCartController;
    }

    @Override
    public void onRefresh() {
        PublishRelay publishRelay = this.controller.events;
        // A refresh always emits code 2. This listener does not change the refresh indicator
        // itself.
        ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, publishRelay);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        PublishRelay publishRelay = this.controller.events;
        int itemId = menuItem.getItemId();
        Integer code;
        Unit unit;
        // The change item emits 4 and the delete item emits 5, and both report the click as
        // handled.
        if (itemId == R.id.action_change) {
            code = 4;
            unit = Unit.INSTANCE;
        } else {
            if (itemId != R.id.action_delete) {
                // For any other item id nothing is emitted, and returning false reports the click
                // as not consumed.
                return false;
            }
            code = 5;
            unit = Unit.INSTANCE;
        }
        ProviderHelpers.emitIntegerUnitPair(code, unit, publishRelay);
        return true;
    }
}
