/*
 * Dispatches a view click by the mode fixed at construction, either to the host activity's back
 * handling or as code 2107 on the controller's events relay.
 */
package app.accountsettings.listeners

import android.view.View
import app.relay.RelayEvents as RelayUtils
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsController

// Mode 0 navigates back, any other mode emits the remove-account intent.
class AccountSettingsClickListener(val controller: AccountSettingsController, val mode: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // activity!! throws if the controller has no attached activity.
            0 -> controller.activity!!.onBackPressed()
            else -> RelayUtils.accept(2107, Unit, controller.events)
        }
    }

}
