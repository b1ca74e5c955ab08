/*
 * Forwards clicks on a purchase row to a callback with the row's PurchaseListItem, and the
 * constructor chosen decides whether clicks are filtered.
 */
package app.purchases.ui

import android.view.View
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.items.PurchaseItem
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.items.PurchaseListItem

/**
 * The two public constructors differ only in argument order, which sets mode to 0 or 1.
 */
class PurchaseItemClickListener private constructor(
        val mode: Int,
        val item: PurchaseItem,
        val callback: (PurchaseListItem) -> Unit
) : View.OnClickListener {

    // Reports the click only for a selectable item that is neither failed nor loading
    constructor(item: PurchaseItem, callback: (PurchaseListItem) -> Unit) : this(0, item, callback)

    // Reports every click
    constructor(callback: (PurchaseListItem) -> Unit, item: PurchaseItem) : this(1, item, callback)

    override fun onClick(v: View) {
        when (mode) {
            // item.item is dereferenced with !!, so in both modes a null inner item throws on
            // click.
            0 -> if (!item.item!!.isError && !item.item!!.isLoading && item.item!!.purchase.canGotoDetails) {
                callback(item.item!!)
            }
            else -> callback(item.item!!)
        }
    }
}
