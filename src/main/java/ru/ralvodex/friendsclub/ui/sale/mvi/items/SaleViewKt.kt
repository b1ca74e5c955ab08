/*
 * Builds a SaleView from any ISale. A null isFavouriteVisible becomes false, isPreferred is false
 * and headerType is 0.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.items

import ru.ralvodex.friendsclub.domain.entities.sale.ISale

fun ISale.createSaleView(
    isFavouriteVisible: Boolean?,
    allowFav: Boolean,
    allowRemove: Boolean
): SaleView {
    return SaleView(
        isFavouriteVisible ?: false,
        sale, set, allowFav, allowRemove, false, 0
    )
}
