package go.productlist

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * The content is the product id with the favourite flag the model settled on.
 */
data class SetFavoriteState(val state: LceStateGeneric<Pair<Int, Boolean>, String>) : ScreenAction()
