/*
 * Forwards a click to the hosting activity's back handling through the pager controller.
 */
package sale.details

import android.view.View
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.DetailPagerController

class BackClickListener(@JvmField val controller: DetailPagerController, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws if the controller has no attached activity at click time.
        controller.activity!!.onBackPressed()
    }
}
