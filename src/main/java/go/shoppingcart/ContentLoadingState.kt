/*
 * Screen action carrying a content loading state as an LceStateGeneric.
 */
package go.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ContentLoadingState(val state: LceStateGeneric<*, *>) : ScreenAction()
