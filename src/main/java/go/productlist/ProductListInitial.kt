/*
 * Wraps the first-load product list state as a screen action; distinct type from ProductListRange
 * despite identical payload.
 */
package go.productlist

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoPagedProductListUi

data class ProductListInitial(val state: LceState<GoPagedProductListUi>) : ScreenAction()
