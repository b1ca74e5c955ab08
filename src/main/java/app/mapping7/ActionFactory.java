/*
 * One Function0 whose kind, fixed at construction, selects what invoke builds: shop action objects
 * wrapping LceStateGeneric.Companion.loading(null), new Epoxy controllers for category and
 * subcategory lists, or Unit for kinds that build nothing. Each call creates a fresh object, so
 * callers never share an instance. The return type is Object, so each caller casts to the type its
 * kind yields.
 */
package app.mapping7;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.base.domain.entities.LceStateGeneric;
import ru.ralvodex.friendsclub.domain.shop.go.Action;
import ru.ralvodex.friendsclub.domain.shop.orderdetail.OrderDetailAction;
import ru.ralvodex.friendsclub.domain.shop.orderhistory.OrderHistoryAction;
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesAction;
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListAction;
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingAction;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid.CategoryGridEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.vertical.CategoryListEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list.SubCategoryEpoxyController;

public final class ActionFactory implements Function0 {
    public final int kind;

    public ActionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 1, 19 and 20 return new Epoxy controllers; kinds 2, 7, 8, 11, 12, 13, 16 and 18
        // return Unit; kinds 0, 3, 4, 5, 6, 9, 10, 14, 15, 17 and 21 wrap a loading state in an
        // action.
        switch (kind) {
            case 0:
                // Every action kind wraps the result of LceStateGeneric.Companion.loading(null).
                return new Action.NextPageLoadingStateUpdate(LceStateGeneric.Companion.loading(null));
            case 1:
                return new SubCategoryEpoxyController();
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 to 5 name the ordercreation Action in full because the imported name
                // Action already refers to the shop.go class.
                return new ru.ralvodex.friendsclub.domain.shop.ordercreation.Action.ChangeAddressAndReplacementOptionState(LceStateGeneric.Companion.loading(null));
            case 4:
                return new ru.ralvodex.friendsclub.domain.shop.ordercreation.Action.ShoppingCartState(LceStateGeneric.Companion.loading(null));
            case 5:
                return new ru.ralvodex.friendsclub.domain.shop.ordercreation.Action.ChangeCustomerState(LceStateGeneric.Companion.loading(null));
            case 6:
                return new OrderDetailAction.PaymentMethodsStateUpdated(LceStateGeneric.Companion.loading(null));
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return new OrderHistoryAction.OrderCanceled(LceStateGeneric.Companion.loading(null));
            case 10:
                return new OrderHistoryAction.NextPageLoadingStateUpdate(LceStateGeneric.Companion.loading(null));
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return new FavoritesAction.FavoriteState(LceStateGeneric.Companion.loading(null));
            case 15:
                return new FavoritesAction.NextPageLoadingStateUpdate(LceStateGeneric.Companion.loading(null));
            case 16:
                return Unit.INSTANCE;
            case 17:
                return new ProductListAction.NextPageLoadingStateUpdate(LceStateGeneric.Companion.loading(null));
            case 18:
                return Unit.INSTANCE;
            case 19:
                return new CategoryListEpoxyController();
            case 20:
                return new CategoryGridEpoxyController();
            case 21:
                return new ShippingAction.ShoppingCartLoadingUpdated(LceStateGeneric.Companion.loading(null));
            // Any kind outside 0 to 21 lands here and builds the same ShoppingCartLoadingUpdated
            // as kind 21.
            default:
                return new ShippingAction.ShoppingCartLoadingUpdated(LceStateGeneric.Companion.loading(null));
        }
    }
}
