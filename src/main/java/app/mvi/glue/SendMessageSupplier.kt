/*
 * Runs one of three screen actions chosen by [action]. Action 1 requests camera permission, plus
 * storage below API 33, passing RunnableDispatcher(controller, 27) to the request. Action 0 emits
 * event 5 on the controller's events. Any other value starts the image picker with request code
 * 1011, or does nothing if no picker intent is created.
 */
package app.mvi.glue

import android.Manifest
import android.os.Build
import app.dispatch.RunnableDispatcher
import permissions.Permissions
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageController

class SendMessageSupplier(
    val controller: SendMessageController,
    val action: Int
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (action) {
            1 -> {
                // The storage permission is only requested below API 33
                val checkPermission = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.CAMERA)
                else arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The controller must be attached to an activity, since activity!! throws
                // otherwise.
                Permissions.blockFor(controller.activity!!).setPermissions(*checkPermission).setMainThread(true).request(RunnableDispatcher(controller, 27));
            }

            0 -> RelayEvents.emitEvent(5, Unit, controller.events)
            else -> controller.startActivityForResult(controller.photoHandler.createPickImageIntent(controller.activity!!, controller.resources!!.getString(2131953280)) ?: return, 1011)
        }
    }
}
