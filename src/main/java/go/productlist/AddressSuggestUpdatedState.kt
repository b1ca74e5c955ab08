/*
 * Screen action carrying address suggestions wrapped in an LceStateGeneric, with String as its
 * second type argument.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class AddressSuggestUpdatedState(val suggests: LceStateGeneric<AddressSuggest, String>) : ScreenAction()
