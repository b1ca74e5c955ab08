/*
 * Runnable that performs one step for the shop selection controller, chosen by action: showing a
 * permissions dialog, accepting a flagged pair into the events relay, or sending a unit event.
 */
package app.shopselect

import androidx.fragment.app.FragmentActivity

import com.selsalix.ui_price_checker.shop_select.ShopSelectController


import app.relay.RelayEvents as RelayActions

import ru.ralvodex.friendsclub.ui.core.dialogs.PermissionsDialog

class ShopSelectTask(val controller: ShopSelectController, val action: Int): Runnable {
    override fun run() {
        when(action){
            0 -> {
                // Both strings and the fragment manager come from the controller, so resources and
                // activity must be set and the activity must be a FragmentActivity, or this
                // throws.
                PermissionsDialog
                    .newInstance(controller.resources!!.getString(2131952940), controller.resources!!.getString(2131952939))
                    .show((controller.activity!! as FragmentActivity).supportFragmentManager, "PermissionsDialog")
            }
            1 ->{
                controller.events.accept(4 to true)
            }
            else -> {
                RelayActions.acceptUnit(2, Unit, controller.events)
            }
        }
    }
}
