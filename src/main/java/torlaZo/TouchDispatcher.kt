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
                // Calls performClick so accessibility click handling still runs. There is no
                // action filter, so every event, not just the release, emits and returns true.
                view.performClick()
                RelayEvents.emit(1014, Unit, controller.events)
                true
            }
        }
    }
}
