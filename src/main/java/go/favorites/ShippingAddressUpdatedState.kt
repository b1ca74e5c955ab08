/*
 * Wraps an LceStateGeneric with both type arguments star-projected, so a handler reads its payload
 * without a known type.
 */
package go.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShippingAddressUpdatedState(val state: LceStateGeneric<*, *>) : ScreenAction()
