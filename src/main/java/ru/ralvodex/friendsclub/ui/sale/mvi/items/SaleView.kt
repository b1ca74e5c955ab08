/*
 * An immutable list item that wraps either a sale or a sales set and implements ISale by
 * delegating ordering and priority to whichever is present. The sale takes precedence over the
 * set.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.items

import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.SalesSet

data class SaleView(
    val isFavouriteVisible: Boolean,
    override val sale: Sale?,
    override val set: SalesSet?,
    val allowFav: Boolean,
    val allowRemove: Boolean,
    val isPreferred: Boolean,
    val headerType: Int
): ISale {
    /**
     * If both sale and set are null, set!! throws a NullPointerException.
     */
    override fun compareTo(other: ISale) =
        if (isSale) sale!!.compareTo(other) else set!!.compareTo(other)

    override val priority: Long
        get() = if (isSale) sale!!.priority else set!!.priority

    /**
     * isSale and isSet can both be true, since neither check looks at the other field.
     */
    override val isSale: Boolean
        get() = sale != null

    override val isSet: Boolean
        get() = set != null

    // Hash is based only on the id of the wrapped sale or set
    override fun hashCode(): Int = sale?.id?.hashCode() ?: set?.id?.hashCode() ?: 0
}
