/*
 * Wraps two deferred product-card presenter actions behind Kotlin's Function0, and the
 * construction-time actionId chooses which one invoke runs. Both branches cast the presenter's
 * models to their concrete Impl classes, so another implementation makes them throw
 * ClassCastException. Each branch returns Unit.INSTANCE.
 */
package app.ui.productcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem;
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request;
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl;
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl;
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartRequest;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.GoProductCardPresenter;

public final class ProductCardPresenterAction implements Function0 {
    // Selects which action this shared callback performs.
    public final int actionId;
    public final GoProductCardPresenter presenter;

    public ProductCardPresenterAction(GoProductCardPresenter goProductCardPresenter, int actionId) {
        this.actionId = actionId;
        this.presenter = goProductCardPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                GoProductCardPresenter goProductCardPresenter = this.presenter;
                SparGoCatalogModelImpl sparGoCatalogModelImpl = (SparGoCatalogModelImpl) goProductCardPresenter.getSparGoCatalogModel();
                ProductItem productItem = goProductCardPresenter.getProduct();
                // Falls back to the stored id while the product is not loaded yet
                int id = productItem != null ? productItem.getId() : goProductCardPresenter.getProductId();
                // getClass() here only dereferences the model, so a null model throws
                // NullPointerException before any request is scheduled.
                sparGoCatalogModelImpl.getClass();
                // For example, with no product loaded and a stored productId of 42, the details
                // request is built for id 42.
                sparGoCatalogModelImpl.scheduleRequest(new Request.ProductDetailsRequest(id));
                ShoppingCartCatalogModelImpl shoppingCartCatalogModelImpl = (ShoppingCartCatalogModelImpl) goProductCardPresenter.getShoppingCartModel();
                shoppingCartCatalogModelImpl.getClass();
                // The catalog details request is scheduled first, and then the cart model gets a
                // screen-state update with the literal "card" on every run of this branch.
                shoppingCartCatalogModelImpl.scheduleRequest(new ShoppingCartRequest.UpdateScreenEventState("card"));
                return Unit.INSTANCE;
            default:
                ((ShoppingCartCatalogModelImpl) this.presenter.getShoppingCartModel()).refreshShoppingCart();
                return Unit.INSTANCE;
        }
    }
}
