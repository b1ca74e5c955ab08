package go.productlist

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Typed with Nothing, so no content value of this type can exist.
 */
data class ShoppingCartItemsUpdateState(
    val lce: LceStateGeneric<Unit, String>
) : ScreenAction()
