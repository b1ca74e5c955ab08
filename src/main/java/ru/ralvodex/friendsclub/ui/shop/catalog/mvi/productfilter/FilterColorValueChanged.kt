/*
 * Screen action carrying one changed color filter value, with value equality as a data class.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterColorValue

data class FilterColorValueChanged(
    val value: FilterColorValue
) : ScreenAction()
