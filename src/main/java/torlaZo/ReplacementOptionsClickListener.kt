/*
 * Handles clicks on the replacement options screen by going back or by pushing an item onto the
 * controller's events relay.
 */
package torlaZo

import android.view.View

import app.relay.RelayEvents

import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsController

// action selects which button of the replacement options screen this listener serves
class ReplacementOptionsClickListener(val controller: ReplacementOptionsController, val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The !! throws if the controller has no activity when the click arrives.
            0 -> controller.activity!!.onBackPressed()
            // Actions 1 and 2 differ only in the code passed to RelayEvents.emit; neither carries
            // a payload beyond Unit.
            1 -> RelayEvents.emit(6, Unit, controller.events)
            2 -> RelayEvents.emit(1, Unit, controller.events)
            3 -> {
                val relay = controller.events
                // The !! throws if packageBinding has been cleared. The pair sends the switch's
                // checked state at the moment of the click, under key 4.
                val binding = controller.packageBinding!!
                relay.accept(4 to binding.switchMaterial.isChecked)
            }
            // Action 4 and every other value share key 5 and differ only in the boolean, so an
            // unknown action sends false.
            4 -> controller.events.accept(5 to true)
            else -> controller.events.accept(5 to false)
        }
    }
}
