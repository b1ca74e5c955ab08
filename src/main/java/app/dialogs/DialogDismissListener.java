/*
 * Routes a dialog's dismissal to one of several screen targets, chosen by the kind fixed at
 * construction. The target is held as a plain Object and cast in onDismiss, so the caller must
 * pair each kind with an object of the matching type. A mismatch shows up only as a
 * ClassCastException when the dialog closes. Some kinds call the target's invoke method, and
 * others send a fixed event code with Unit.INSTANCE through ProviderHelpers.emitIntegerUnitPair.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenController;
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanController;

import kotlin.Unit;

import app.shop.catalog.CatalogEventFunction;
import app.crypto.helpers.ProviderHelpers;
import app.ui.dispatch.ActionDispatcher;
import orderdetail.ui.OrderDetailEventAction;
import product.filter.ProductFilterAction;

import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryController;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    /**
     * Stores the pair without checking it; nothing here ties target to kind until the dialog is
     * dismissed.
     */
    public DialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PublishRelay eventsRelay;
        // Kinds map to targets as follows: 0 ActionDispatcher, 1 DraneVanScreenController, 2
        // PublishRelay, 3 CatalogEventFunction, 4 CategoryController, 5 OrderDetailEventAction, 6
        // ProductFilterAction, 7 FirstStepDraneVanController, and any other
        // ProductRatingDetailsController.
        switch (kind) {
            case 0:
                ((ActionDispatcher) target).invoke();
                return;
            case 1:
                eventsRelay = ((DraneVanScreenController) target).events;
                ProviderHelpers.emitIntegerUnitPair(100011, Unit.INSTANCE, eventsRelay);
                return;
            case 2:
                // For kind 2 the target itself is the relay, so no controller is needed to reach
                // it.
                eventsRelay = (PublishRelay) target;
                ProviderHelpers.emitIntegerUnitPair(999901, Unit.INSTANCE, eventsRelay);
                return;
            case 3:
                ((CatalogEventFunction) target).invoke();
                return;
            case 4:
                eventsRelay = ((CategoryController) target).events;
                ProviderHelpers.emitIntegerUnitPair(1015, Unit.INSTANCE, eventsRelay);
                return;
            case 5:
                ((OrderDetailEventAction) target).invoke();
                return;
            case 6:
                ((ProductFilterAction) target).invoke();
                return;
            case 7:
                eventsRelay = ((FirstStepDraneVanController) target).events;
                ProviderHelpers.emitIntegerUnitPair(10042, Unit.INSTANCE, eventsRelay);
                return;
            // Any kind outside 0 to 7, for example 8, lands here, needs a
            // ProductRatingDetailsController as its target and sends code 5.
            default:
                eventsRelay = ((ProductRatingDetailsController) target).events;
                ProviderHelpers.emitIntegerUnitPair(5, Unit.INSTANCE, eventsRelay);
        }
    }
}
