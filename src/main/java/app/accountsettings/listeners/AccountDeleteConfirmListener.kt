/*
 * Handles a tap on the account-deletion dialog. Mode 0 raises the controller's rebind flag, emits
 * code 2101 on its events relay and logs the delete analytics event with confirm "yes". Other
 * modes only log confirm "no".
 */
package app.accountsettings.listeners

import android.content.DialogInterface
import app.relay.RelayEvents as RelayUtils
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsController

// Mode 0 confirms the account deletion, any other mode declines it.
class AccountDeleteConfirmListener(val controller: AccountSettingsController, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (mode == 0) {
            // Set before the event is emitted, so the flag is already true when 2101 goes out.
            controller.pendingRebind = true
            RelayUtils.accept(2101, Unit, controller.events)
            // If screenScope is null this throws after 2101 has already been emitted.
            controller.screenScope!!.getInstance(AnalyticsService::class.java).logEvent(Event.EVENT_MASTER_ACCOUNT_DELETE, mapOf("confirm" to "yes"))
        } else {
            controller.screenScope!!.getInstance(AnalyticsService::class.java).logEvent(Event.EVENT_MASTER_ACCOUNT_DELETE, mapOf("confirm" to "no"))
        }
    }

}
