/*
 * Has the same payload shape as ProductListInitial, but is a distinct ScreenAction type so
 * handlers can tell the two apart by class.
 */
package go.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductListRange(val state: LceStateGeneric<ProductListResult, *>) : ScreenAction()
