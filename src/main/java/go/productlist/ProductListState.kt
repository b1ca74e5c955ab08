/*
 * Carries the combined list, filter and sorting result as a screen action, with a String as the
 * state's second type parameter.
 */
package go.productlist

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoPagedProductListUi

data class ProductListState(val state: LceStateGeneric<ProductListResult, String>) : ScreenAction()
