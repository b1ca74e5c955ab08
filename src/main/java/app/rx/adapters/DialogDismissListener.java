/*
 * Dispatches a dialog dismissal to one of many targets, chosen by the kind fixed at construction.
 * The target is held as Object and cast inside each branch, so kind and target must be created as
 * a matching pair. Controller branches emit a numeric event code paired with Unit into that
 * controller's events through ProviderHelpers.emitIntegerUnitPair. The remaining branches call
 * invoke on a callback target. The dismissed dialog itself is never read.
 */
package app.rx.adapters;

import android.content.DialogInterface;

import com.selsalix.ui_price_checker.shop_scan.ScannerController;
import com.selsalix.ui_scan_and_go.coupons.DraneVanCouponsController;

import go.evrevel.GoEvreVelController;

import kotlin.Unit;

import app.mvi.actions.DeferredAction;
import kotlin.jvm.functions.Function0;
import app.crypto.helpers.ProviderHelpers;
import delivery.DeliveryRelayAction;
// No DismissAction, PendingAction or CallbackAction class exists: those kinds invoke a Function0.
// Kinds 5 and 6 take app.mvi.actions.DeferredAction.
import profilesettings.ProfileSettingsSupplier;

import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputController;
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.BonusesTransferController;
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardDetailsController;
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.ChequeController;
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileController;
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesController;
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListController;
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PreferredController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.GoCategoryController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryController;
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryController;
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingController;
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.DorsaNiaController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsController;

/**
 * Each dismissal of a dialog this is registered on runs exactly one branch and then returns.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Typed as Object so one listener class can serve every branch. Its real type is set by kind,
     * and a mismatch throws ClassCastException at dismissal rather than at construction.
     */
    public final Object target;

    /**
     * Stores the pair without checking it; nothing is validated until onDismiss casts target.
     */
    public DialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Event codes belong to each controller, so the same number recurs for different targets.
        // Code 4 goes to both OrdersHistoryController and SaleListController, 1009 to
        // WalletActionsController and SubCategoryController, 1002 to CardDetailsController and
        // BonusesTransferController, and 6 to PreferredController and ChequeController.
        switch (this.kind) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(4, Unit.INSTANCE, ((OrdersHistoryController) this.target).events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(1009, Unit.INSTANCE, ((WalletActionsController) this.target).events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(1002, Unit.INSTANCE, ((CardDetailsController) this.target).events);
                return;
            // Kinds 3, 8, 9, 10, 17, 18 and 19 all treat the target as a plain Function0 and
            // ignore its return value.
            case 3:
                ((Function0) this.target).invoke();
                return;
            case 4:
                ProviderHelpers.emitIntegerUnitPair(19, Unit.INSTANCE, ((ShippingController) this.target).events);
                return;
            // Kinds 5 and 6 behave the same way, both invoking a DeferredAction target.
            case 5:
                ((DeferredAction) this.target).invoke();
                return;
            case 6:
                ((DeferredAction) this.target).invoke();
                return;
            case 7:
                ProviderHelpers.emitIntegerUnitPair(12, Unit.INSTANCE, ((ShoppingCartController) this.target).events);
                return;
            case 8:
                ((Function0) this.target).invoke();
                return;
            case 9:
                ((Function0) this.target).invoke();
                return;
            case 10:
                ((Function0) this.target).invoke();
                return;
            case 11:
                ProviderHelpers.emitIntegerUnitPair(1015, Unit.INSTANCE, ((GoCategoryController) this.target).events);
                return;
            case 12:
                ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, ((ProfileController) this.target).events);
                return;
            case 13:
                ProviderHelpers.emitIntegerUnitPair(1007, Unit.INSTANCE, ((PurchasesController) this.target).events);
                return;
            case 14:
                ProviderHelpers.emitIntegerUnitPair(4, Unit.INSTANCE, ((SaleListController) this.target).events);
                return;
            case 15:
                ProviderHelpers.emitIntegerUnitPair(1004, Unit.INSTANCE, ((GoEvreVelController) this.target).events);
                return;
            // Kind 16 calls invoke on a ProfileSettingsSupplier target; any result is not used.
            case 16:
                ((ProfileSettingsSupplier) this.target).invoke();
                return;
            case 17:
                ((Function0) this.target).invoke();
                return;
            case 18:
                ((Function0) this.target).invoke();
                return;
            case 19:
                ((Function0) this.target).invoke();
                return;
            case 20:
                ProviderHelpers.emitIntegerUnitPair(6, Unit.INSTANCE, ((PreferredController) this.target).events);
                return;
            case 21:
                ProviderHelpers.emitIntegerUnitPair(1008, Unit.INSTANCE, ((UpReadController) this.target).events);
                return;
            case 22:
                ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, ((PasswordInputController) this.target).events);
                return;
            case 23:
                ProviderHelpers.emitIntegerUnitPair(8, Unit.INSTANCE, ((ScannerController) this.target).events);
                return;
            case 24:
                ProviderHelpers.emitIntegerUnitPair(1009, Unit.INSTANCE, ((SubCategoryController) this.target).events);
                return;
            case 25:
                ProviderHelpers.emitIntegerUnitPair(10040, Unit.INSTANCE, ((DraneVanCouponsController) this.target).events);
                return;
            // Kind 26 likewise calls invoke on a DeliveryRelayAction target rather than emitting
            // an event.
            case 26:
                ((DeliveryRelayAction) this.target).invoke();
                return;
            case 27:
                ProviderHelpers.emitIntegerUnitPair(6, Unit.INSTANCE, ((ChequeController) this.target).events);
                return;
            case 28:
                ProviderHelpers.emitIntegerUnitPair(1003, Unit.INSTANCE, ((DorsaNiaController) this.target).events);
                return;
            // Every kind outside 0 to 28, including negatives, lands here and casts the target to
            // BonusesTransferController. An unexpected kind with any other target therefore fails
            // with ClassCastException.
            default:
                ProviderHelpers.emitIntegerUnitPair(1002, Unit.INSTANCE, ((BonusesTransferController) this.target).events);
                return;
        }
    }
}
