/*
 * Carries a SortAndFilterBarAction; same shape as SortOpen, told apart only by type.
 */
package go.productlist

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction

data class SortAndFilterOpen(val sortAndFilterBarAction: SortAndFilterBarAction) : ScreenAction()
