/*
 * Wraps a paged product list state as a screen action, told apart from ProductListInitial only by
 * type.
 */
package go.productlist

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoPagedProductListUi

data class ProductListRange(val state: LceState<GoPagedProductListUi>) : ScreenAction()
