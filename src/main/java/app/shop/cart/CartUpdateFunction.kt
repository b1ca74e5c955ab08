/*
 * Passes a cart item state list to the model's update repository, with the mode deciding whether
 * callers get the update's result or only its completion.
 */
package app.shop.cart

import kotlin.jvm.functions.Function1
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepositoryImpl

class CartUpdateFunction(
    val model: ShoppingCartModelImpl,
    val mode: Int
) : Function1<ShoppingCartItemStateList, Any> {

    // Mode 0 only signals completion of the update; any other mode returns the update result itself.
    override fun invoke(it: ShoppingCartItemStateList): Any {
        // Only the concrete repository type is accepted; any other implementation makes this cast
        // throw.
        val repository = model.shoppingCartUpdateRepository as ShoppingCartUpdateRepositoryImpl
        return when (mode) {
            // ignoreElement drops the emitted value, so subscribers see only completion or error.
            0 -> repository.updateShoppingCart(it).ignoreElement()
            else -> repository.updateShoppingCart(it)
        }
    }

}
