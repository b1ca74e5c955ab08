package callbacks

import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanController

/**
 * A click that sends eventId to the first-step screen's events.
 */
class AddToBucketClickListener(val controller: FirstStepDraneVanController, val eventId: Int) : () -> Unit {
    override fun invoke() {
        controller.events.accept(eventId to Unit)
    }
}
