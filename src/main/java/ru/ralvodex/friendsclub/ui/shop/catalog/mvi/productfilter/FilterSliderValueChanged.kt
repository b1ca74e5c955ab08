/*
 * Screen action carrying one changed slider value, with value equality as a data class.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterSliderValue

data class FilterSliderValueChanged(
    val value: FilterSliderValue
) : ScreenAction()
