/*
 * Abstract GestureDetector.SimpleOnGestureListener with no overrides, leaving subclasses to choose
 * which gestures to handle.
 */
package listeners;

import android.view.GestureDetector;

public abstract class BackSwipeBaseBridge extends GestureDetector.SimpleOnGestureListener {
}
