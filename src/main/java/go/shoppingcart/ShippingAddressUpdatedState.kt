/*
 * ScreenAction wrapping a star-projected LceStateGeneric, so any type arguments fit.
 */
package go.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShippingAddressUpdatedState(val state: LceStateGeneric<*, *>) : ScreenAction()
