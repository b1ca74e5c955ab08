/*
 * Provides two zero-argument callbacks for the product card presenter. Type 0 reloads the shopping
 * cart catalog. Any other type requests the product details, sets the cart's screen event state to
 * "card", and may refresh the profile. Each call returns Unit, so the callback fits wherever a
 * Function0 is expected.
 */
package app.mapping5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem;
import ru.ralvodex.friendsclub.domain.profile.ProfileModel;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl;
import ru.ralvodex.friendsclub.domain.shop.productcard.main.ProductCardMainModel;
import ru.ralvodex.friendsclub.domain.shop.productcard.main.ProductCardMainModelImpl;
import ru.ralvodex.friendsclub.domain.shop.productcard.main.ProductCardRequest;
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl;
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartRequest;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ProductCardPresenter;

public final class ProductCardPresenterAction implements Function0 {
    public final int type;
    public final ProductCardPresenter presenter;

    public ProductCardPresenterAction(ProductCardPresenter productCardPresenter, int type) {
        this.type = type;
        this.presenter = productCardPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((ShoppingCartCatalogModelImpl) this.presenter.shoppingCartCatalogModel).reload();
                return Unit.INSTANCE;
            default: {
                ProductCardPresenter receiver = this.presenter;
                ProductCardMainModel mainModel = receiver.productCardMainModel;
                ProfileModel profileModel = receiver.profileModel;
                int i = receiver.productId;
                ProductItem productItem = receiver.productItem;
                ((ProductCardMainModelImpl) mainModel).sendRequest(new ProductCardRequest.ProductDetailsRequest(productItem != null ? productItem.getId() : i));
                ((ShoppingCartCatalogModelImpl) receiver.shoppingCartCatalogModel).sendRequest(new ShoppingCartRequest.UpdateScreenEventState("card"));
                // Whenever productId is not -1, the profile is refreshed. At -1 it is refreshed
                // only for an alcohol item, and with no item and -1 it is skipped.
                if (i != -1 || (productItem != null && productItem.isAlcohol())) {
                    ((ProfileModelImpl) profileModel).update();
                    ProfileModel.refresh(profileModel);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
