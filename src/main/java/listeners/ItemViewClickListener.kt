package listeners

import android.view.View
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewWeightProductTest

/**
 * Clicks of a weighed bucket row's swipe menu: kind 0 is edit (opens the product screen), any
 * other kind is delete. A row with no listener drops the click.
 */
class ItemViewClickListener(val view: ItemViewWeightProductTest, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> view.listener?.emitEdit()
            else -> view.listener?.emitDelete()
        }
    }
}
