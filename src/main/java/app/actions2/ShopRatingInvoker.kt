/*
 * Runs one of three actions on a shop-rating controller, chosen by kind: start an image picker,
 * emit an event code on the controller's relay, or ask for the camera permission. Kinds 0 and 2
 * read activity with !!, so the controller must be attached to an activity when they run, or a
 * NullPointerException is thrown.
 */
package app.actions2

import app.dispatch.RunnableDispatcher
import permissions.Permissions
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingController

class ShopRatingInvoker(val controller: ShopRatingController, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val handler = controller.photoHandler
                val activity = controller.activity!!
                val resources = controller.resources!!
                val title = resources.getString(2131951685)
                val intent = handler.createPickImageIntent(activity, title)
                // When createPickImageIntent returns null, nothing is started and no result is
                // expected.
                if (intent != null) {
                    // 2001 is the request code for picking an image
                    controller.startActivityForResult(intent, 2001)
                }
                return Unit
            }

            1 -> {
                val relay = controller.events
                // Emits code 1006 with a Unit payload; this kind needs no activity.
                RelayEvents.emit(1006, Unit, relay)
                return Unit
            }

            else -> {
                // Any kind other than 0 and 1, including negative ones, requests the permission.
                val activity = controller.activity!!
                val block = Permissions.blockFor(activity)
                block.permissions = arrayOf("android.permission.CAMERA")
                // The grant callback is a RunnableDispatcher with kind 7 on the same
                // controller.
                block.request(RunnableDispatcher(controller, 7))
                return Unit
            }
        }
    }
}
