package go.shoppingcart

import go.shoppingcart.list.GoCartItemToProductTransformer
import go.shoppingcart.list.GoCartItemToProductTransformerImpl
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import toothpick.config.Module
import utils.PriceCalculator
import utils.PriceCalculatorImpl

/**
 * Binds per-screen values taken from the controller.
 */
class ShoppingCartScreenBindings(
    private val controller: GoShoppingCartController,
) : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.bind(GoCartItemToProductTransformer::class.java).to(GoCartItemToProductTransformerImpl::class.java).singleton()
        // The transformer prices each cart line through it.
        module.bind(PriceCalculator::class.java).to(PriceCalculatorImpl::class.java).singleton()
        // The screen key must be a GoShoppingCartKey; its overload items become the Params instance
        // given to the scope.
        val key = controller.getScreenKey() as GoShoppingCartKey
        module.bind(GoShoppingCartScreen.Params::class.java).toInstance(GoShoppingCartScreen.Params(key.items?.filterIsInstance<OverloadItem>()))
    }
}
