/*
 * Handles clicks through the shared InvitationController, with the mode chosen at construction.
 * One branch sends a back press to the controller's activity. The other records an analytics event
 * from the controller's scope and then launches the contact picker from the controller.
 */
package app.invitation.click

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.shared.accounts.invitation.InvitationController

// Mode 0 closes the screen, any other mode opens the phone contact picker
internal class InvitationClickListener(
    val controller: InvitationController,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            // activity!! throws NullPointerException if the controller has no activity when the
            // click arrives.
            0 -> controller.activity!!.onBackPressed()
            else -> {
                // scope must be non-null at click time. The event is logged before the picker
                // starts, so it is recorded even if the user cancels the pick.
                val scope = controller.scope!!
                scope.getInstance(AnalyticsService::class.java).logEventWithoutProperties(
                    Event.EVENT_MASTER_ACCOUNT_PICK_PHONE
                )
                // 1001 is the request code for the picked contact result
                controller.startActivityForResult(
                    Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                    1001
                )
            }
        }
    }
}
