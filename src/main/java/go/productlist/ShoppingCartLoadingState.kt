package go.productlist

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Nothing as the type argument means this state can carry no content value.
 */
data class ShoppingCartLoadingState(
    val lce: LceStateGeneric<Unit, String>
) : ScreenAction()
