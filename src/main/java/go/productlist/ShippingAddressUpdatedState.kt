/*
 * Star-projected content, so receivers can read the state but not its content type.
 */
package go.productlist

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShippingAddressUpdatedState(val state: LceStateGeneric<*, String>) : ScreenAction()
