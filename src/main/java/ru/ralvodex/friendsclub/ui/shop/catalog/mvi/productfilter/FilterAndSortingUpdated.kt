/*
 * Screen action carrying a list of filter components of any payload type, compared by value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi

data class FilterAndSortingUpdated(
    val filters: List<FilterComponentUi<*>>
) : ScreenAction()
