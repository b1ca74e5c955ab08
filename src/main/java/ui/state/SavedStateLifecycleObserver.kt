/*
 * Ties the registry's f flag to the owner's lifecycle: set true on ON_START, false on ON_STOP, and
 * left as is for every other event.
 */
package ui.state

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

class SavedStateLifecycleObserver(
    val registry: SavedStateRegistry
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> registry.f = true
            Lifecycle.Event.ON_STOP -> registry.f = false
            else -> {
                // do nothing
            }
        }
    }
}
