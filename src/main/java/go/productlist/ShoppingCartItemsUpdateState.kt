package go.productlist

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Unit content: the state tells only progress and a readable error.
 */
data class ShoppingCartItemsUpdateState(
    val lce: LceStateGeneric<Unit, String>
) : ScreenAction()
