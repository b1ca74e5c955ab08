/*
 * On click, passes the item's model to its delete callback for action 0 and to its checked
 * callback otherwise; an unset callback does nothing.
 */
package app.purchases.views

import android.view.View

import main.views.PurchaseItem

class PurchaseItemClickListener(val item: PurchaseItem, val action: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0 -> item.onDeleteCallback?.invoke(item.model)
            else -> item.onCheckedCallback?.invoke(item.model)

        }

    }
}
