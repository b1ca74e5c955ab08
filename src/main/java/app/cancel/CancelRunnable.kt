/*
 * Runnable that sets the shared cancelled flag to true, whatever index it was given.
 */
package app.cancel

import java.util.concurrent.atomic.AtomicBoolean

class CancelRunnable(val cancelled: AtomicBoolean, val index: Int): Runnable {

	override fun run() {
		when (index) {
			0 -> cancelled.set(true)
			else -> cancelled.set(true)
		}
	}
}
