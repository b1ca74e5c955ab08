package torlaZo

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import app.relay.RelayEvents

import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadController

// type selects how target is interpreted: a replacement options controller, a gesture detector or an up-read controller
class TouchDispatcher(val target: Any, val type: Int): View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                val binding = (target as ReplacementOptionsController).descriptionBinding!!
                // Returns whether touchTarget consumed the event; descriptionBinding must be set
                // while touches arrive.
                binding.textInput.dispatchTouchEvent(event)
            }
            1 -> (target as GestureDetector).onTouchEvent(event)
            else -> {
                val controller = target as UpReadController
                // Calls performClick so accessibility click handling still runs. Only the release
                // clicks and emits; every event returns true so the rest of the gesture arrives.
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    view.performClick()
                    RelayEvents.emit(1014, Unit, controller.events)
                }
                true
            }
        }
    }
}
