/*
 * Serves a DraneVanScreenController as both its toolbar menu listener and its swipe-to-refresh
 * listener. Each handler sends a fixed event code on the controller's events relay through
 * ProviderHelpers.emitIntegerUnitPair.
 */
package app.dranevan;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxrelay2.PublishRelay;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class DraneVanMenuListener implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final DraneVanScreenController controller;

    public DraneVanMenuListener(DraneVanScreenController draneVanScreenController) {
        this.controller = draneVanScreenController;
    }

    @Override
    public void onRefresh() {
        PublishRelay eventsRelay = controller.events;
        ProviderHelpers.emitIntegerUnitPair(10021, Unit.INSTANCE, eventsRelay);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the item with id 2131362828 is handled, sending 10018 and reporting the click as
        // consumed; any other item returns false, meaning it was not consumed here.
        if (menuItem.getItemId() == 2131362828) {
            PublishRelay eventsRelay = controller.events;
            ProviderHelpers.emitIntegerUnitPair(10018, Unit.INSTANCE, eventsRelay);
            return true;
        }
        return false;
    }
}
