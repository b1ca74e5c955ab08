/*
 * Carries a SortAndFilterBarAction; same shape as SortAndFilterOpen, told apart only by type.
 */
package go.productlist

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction

data class SortOpen(val sortAndFilterBarAction: SortAndFilterBarAction) : ScreenAction()
