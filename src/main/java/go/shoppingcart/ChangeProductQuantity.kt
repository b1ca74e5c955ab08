/*
 * Screen action wrapping a ProductQuantity value for a quantity change.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity

data class ChangeProductQuantity(val productQuantity: ProductQuantity) : ScreenAction()
