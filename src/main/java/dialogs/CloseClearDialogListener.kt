package dialogs

import android.content.DialogInterface
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanController

/**
 * Reports any dismissal of the first-step clear dialog as eventId, whatever closed it.
 */
class CloseClearDialogListener(val controller: FirstStepDraneVanController, val eventId: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        controller.events.accept(eventId to Unit)
    }
}
