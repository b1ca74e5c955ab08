/*
 * Describes the Toothpick scope for the cart screen: controller-specific bindings; the cart,
 * marketplace, presentation and address-suggestion modules; and the presenter class to fetch from
 * it. Each getter builds new objects on every read, so nothing is shared between reads.
 */
package go.shoppingcart

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.di.AddressSuggestModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.SparGoMarketPlaceModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChanger
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChangerImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityFormatter
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityFormatterImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.GoShoppingCartModule
import ru.ralvodex.friendsclub.repository.shop.di.GoRepositoriesShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesGoShoppingCartUpdateBindings
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.di.ShoppingCartPresentationModule
import toothpick.config.Module

class ShoppingCartScopedConfig(
    private val controller: GoShoppingCartController,
) : ScopedMviController.ScopedConfig {

    /**
     * The screen bindings take the controller so they can read its screen key.
     */
    override val moduleBindings: ToothpickModuleBindings
        get() = ShoppingCartScreenBindings(controller)

    override val extraModules: List<Module>
        get() = listOf(
            GoShoppingCartModule().apply {
                RepositoriesGoShoppingCartUpdateBindings.bindInto(this)
                GoRepositoriesShoppingCartBindings.bindInto(this)
                bind(ShoppingCartModel::class.java).to(ShoppingCartModelImpl::class.java).singleton()
                bind(QuantityFormatter::class.java).to(QuantityFormatterImpl::class.java).singleton()
                bind(QuantityChanger::class.java).to(QuantityChangerImpl::class.java).singleton()
            },
            SparGoMarketPlaceModule(),
            ShoppingCartPresentationModule(),
            AddressSuggestModule(
                HouseZone.EMPTY,
            ),
        )

    /**
     * The same class the controller's createPresenter fetches from the scope.
     */
    override val presenterClass: Class<GoShoppingCartPresenter>
        get() = GoShoppingCartPresenter::class.java
}
