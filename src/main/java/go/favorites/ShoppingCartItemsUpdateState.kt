/*
 * Unlike most actions here, its LceStateGeneric is fully typed, with Unit as the value and String
 * as the second argument.
 */
package go.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShoppingCartItemsUpdateState(val lce: LceStateGeneric<Unit, String>) : ScreenAction()
