/*
 * Screen action carrying the address suggests as an LceStateGeneric of any types.
 */
package go.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class AddressSuggestUpdatedState(val suggests: LceStateGeneric<*, *>) : ScreenAction()
