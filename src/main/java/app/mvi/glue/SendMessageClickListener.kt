package app.mvi.glue

import android.view.View
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageController

/**
 * Action 0 goes back; every other value sends the message, so no other action code can reach a
 * different branch.
 */
class SendMessageClickListener(
    val controller: SendMessageController,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View): Unit {
        when (action) {
            // Throws if the controller is no longer attached to an activity.
            0 -> controller.activity!!.onBackPressed()
            // Sends the selected subject together with the message text and the footer text, separated by a blank line
            else -> RelayEvents.emit(4, Pair(controller.binding.subjectSpinner.selectedItem.toString(), StringBuilder().append(controller.binding.messageInput.text).append("\n\n").append(controller.binding.footerText.text.toString()).toString()), controller.events)
        }
    }
}
