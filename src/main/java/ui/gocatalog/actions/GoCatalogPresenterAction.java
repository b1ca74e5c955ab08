/*
 * Gives the catalog presenter two refresh callbacks as Kotlin Function0 values: index 0 refreshes
 * the profile model, and any other index refreshes the shopping cart. The presenter's models are
 * fetched at invoke time, not at construction, so each call acts on whatever the presenter holds
 * at that moment.
 */
package ui.gocatalog.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.profile.ProfileModel;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelKt;
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogPresenter;

public final class GoCatalogPresenterAction implements Function0 {
    public final int caseIndex;
    public final GoCatalogPresenter presenter;

    public GoCatalogPresenterAction(GoCatalogPresenter presenter, int index) {
        this.caseIndex = index;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch(caseIndex) {
            case 0:
                ProfileModel profileModel = presenter.getProfileModel();
                ProfileModelKt.refresh(profileModel);
                return Unit.INSTANCE;
            default:
                // The cast requires getShoppingCartModel to return a ShoppingCartCatalogModelImpl;
                // any other implementation throws ClassCastException before refreshShoppingCart
                // runs.
                ShoppingCartCatalogModelImpl cartModel = (ShoppingCartCatalogModelImpl) presenter.getShoppingCartModel();
                cartModel.refreshShoppingCart();
                return Unit.INSTANCE;
        }
    }
}
