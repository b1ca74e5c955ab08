/*
 * A third ScreenAction with the same LceStateGeneric<ProductListResult, *> payload, which a
 * handler matches separately by its class.
 */
package go.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductListState(val state: LceStateGeneric<ProductListResult, *>) : ScreenAction()
