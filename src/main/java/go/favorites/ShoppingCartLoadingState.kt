/*
 * Wraps a star-projected LceStateGeneric under the property name lce rather than state.
 */
package go.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShoppingCartLoadingState(val lce: LceStateGeneric<*, *>) : ScreenAction()
