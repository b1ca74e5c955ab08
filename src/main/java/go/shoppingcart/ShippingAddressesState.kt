/*
 * ScreenAction wrapping a star-projected LceStateGeneric; equality follows the wrapped state.
 */
package go.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShippingAddressesState(val state: LceStateGeneric<*, *>) : ScreenAction()
