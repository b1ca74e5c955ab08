/*
 * ScreenAction wrapping an LceStateGeneric whose two type arguments are star-projected, accepting
 * any.
 */
package go.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShareCartState(val state: LceStateGeneric<*, *>) : ScreenAction()
