/*
 * On click, passes the item's model to onSelected; because of the safe call, the model is checked
 * for null, and can throw, only when a callback is set.
 */
package app.purchases.views

import android.view.View

import main.views.SearchItem

class SearchItemClickListener(val item: SearchItem, val action: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0 -> item.onSelected?.invoke(item.model!!)
            else -> item.onSelected?.invoke(item.model!!)

        }

    }
}
