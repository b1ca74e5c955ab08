package go.productlist

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * The content type is ProductId, so any loaded value is a product id.
 */
data class SetFavoriteState(val state: LceStateGeneric<Pair<Int, Boolean>, String>) : ScreenAction()
