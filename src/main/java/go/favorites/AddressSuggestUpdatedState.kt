/*
 * Screen action holding an LceStateGeneric of AddressSuggest, its second type argument
 * star-projected.
 */
package go.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest

data class AddressSuggestUpdatedState(val suggests: LceStateGeneric<AddressSuggest, *>) : ScreenAction()
