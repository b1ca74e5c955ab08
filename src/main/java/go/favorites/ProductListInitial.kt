/*
 * A ScreenAction that wraps an LceStateGeneric of ProductListResult, with its second type argument
 * left open as a star projection.
 */
package go.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductListInitial(val state: LceStateGeneric<ProductListResult, *>) : ScreenAction()
