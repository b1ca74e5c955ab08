/*
 * ScreenAction wrapping a star-projected LceStateGeneric named lce; equality follows it.
 */
package go.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShoppingCartLoadingUpdated(val lce: LceStateGeneric<*, *>): ScreenAction()
