package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi

/**
 * Set default values to filter components
 */
interface FilterComponentUiResetter : (FilterComponentUi<*>) -> FilterComponentUi<*>
