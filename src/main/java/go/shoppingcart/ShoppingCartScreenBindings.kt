package go.shoppingcart

import go.shoppingcart.list.GoCartItemToProductTransformer
import go.shoppingcart.list.GoCartItemToProductTransformerImpl
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import toothpick.config.Module

/**
 * Binds per-screen values taken from the controller.
 */
class ShoppingCartScreenBindings(
    private val controller: GoShoppingCartController,
) : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        module.bind(GoCartItemToProductTransformer::class.java).to(GoCartItemToProductTransformerImpl::class.java).singleton()
        // The screen key must be a GoShoppingCartKey; its items become the Params instance given
        // to the scope.
        module.bind(GoShoppingCartScreen.Params::class.java).toInstance(GoShoppingCartScreen.Params(controller.getScreenKey<GoShoppingCartKey>().items))
    }
}
