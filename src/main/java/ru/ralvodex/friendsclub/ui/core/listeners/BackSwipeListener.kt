/*
 * Turns a quick left-to-right fling into the activity's back action, and reports every other fling
 * as unhandled.
 */
package ru.ralvodex.friendsclub.ui.core.listeners

import android.app.Activity
import android.view.MotionEvent
import kotlin.math.abs
import listeners.BackSwipeBaseBridge

class BackSwipeListener(private val activity: Activity): BackSwipeBaseBridge() {
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(downEvent: MotionEvent?, moveEvent: MotionEvent, vX: Float, vY: Float): Boolean {
        // Without the starting event there is no distance to measure, so the fling is ignored.
        if (downEvent == null) return false
        val yDiff = moveEvent.y - downEvent.y
        val xDiff = moveEvent.x - downEvent.x
        // A fast, mostly horizontal left-to-right fling acts as "back"
        if (abs(yDiff) < 60.0 && abs(xDiff) > 120f
            && abs(vX) > 120f) {
            // Example: xDiff 150, yDiff 30, vX 200 goes back; xDiff -150 passes the size checks
            // but returns false here.
            if (xDiff > 0) {
                activity.onBackPressed()
                return true
            }
        }
        return false
    }
}
