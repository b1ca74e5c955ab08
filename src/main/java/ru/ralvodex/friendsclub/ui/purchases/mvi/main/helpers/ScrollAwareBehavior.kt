/*
 * Hides a floating action button while a nested scrolling child moves toward the end of its
 * content, and shows it again when scrolling back. onStartNestedScroll opts in to vertical scrolls
 * so that onNestedScroll receives each consumed delta and chooses hide or show from its sign.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ScrollAwareBehavior(context: Context, attrs: AttributeSet) : FloatingActionButton.Behavior(context, attrs) {
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Only an exact vertical axis value opts in here; any other axis combination falls back to
        // the base behavior.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
            || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)

        // A positive consumed dy means the content moved toward its end. The visibility checks
        // keep repeated scroll steps from restarting the animation.
        if (dyConsumed > 0 && child.visibility == View.VISIBLE) {
            child.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
                override fun onHidden(fab: FloatingActionButton?) {
                    super.onHidden(fab)
                    // The hidden button is set to INVISIBLE rather than GONE because
                    // CoordinatorLayout skips GONE children when dispatching nested scrolls, and
                    // the button could then never be shown again.
                    fab?.visibility = View.INVISIBLE
                }
            })
        } else if (dyConsumed < 0 && child.visibility != View.VISIBLE) {
            child.show(object : FloatingActionButton.OnVisibilityChangedListener() {
                override fun onShown(fab: FloatingActionButton?) {
                    super.onShown(fab)
                    fab?.visibility = View.VISIBLE
                }
            })
        }
    }
}
