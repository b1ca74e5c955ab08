// Stands in for SwipeRevealLayout of the SwipeRevealLayout library (com.chauthai.swipereveallayout),
// which no registry here serves: a row whose main view slides aside to reveal a secondary view.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * Holds two children: the first is the secondary view, laid out at the right edge, the second the
 * main view on top of it. Swiping the main view to the left reveals the secondary view (opened);
 * swiping it back covers it again (closed). ViewDragHelper does the dragging and settling.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    interface SwipeListener {
        fun onClosed(view: SwipeRevealLayout)
        fun onOpened(view: SwipeRevealLayout)
    }

    /**
     * A SwipeListener that hears nothing until its methods are overridden.
     */
    abstract class SimpleSwipeListener : SwipeListener {
        override fun onClosed(view: SwipeRevealLayout) {}
        override fun onOpened(view: SwipeRevealLayout) {}
    }

    private var swipeListener: SwipeListener? = null

    /**
     * The state the layout is in or settling to; the last one reported to the listener is
     * [reportedOpen].
     */
    private var opened = false
    private var reportedOpen = false
    private var dragLocked = false

    private val mainView: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val secondaryView: View? get() = if (childCount > 1) getChildAt(0) else null
    private val revealWidth: Int get() = secondaryView?.measuredWidth ?: 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean = !dragLocked && child === mainView

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun getViewHorizontalDragRange(child: View): Int = revealWidth

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(paddingLeft - revealWidth, paddingLeft)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val offset = paddingLeft - releasedChild.left
            opened = when {
                xvel < 0f -> true
                xvel > 0f -> false
                else -> offset > revealWidth / 2
            }
            dragHelper.settleCapturedViewAt(targetLeft(), paddingTop)
            ViewCompat.postInvalidateOnAnimation(this@SwipeRevealLayout)
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_IDLE) reportState()
        }
    })

    fun setSwipeListener(listener: SwipeListener?) {
        swipeListener = listener
    }

    /**
     * While locked, the main view cannot be dragged; open and close still move it.
     */
    fun setLockDrag(lock: Boolean) {
        dragLocked = lock
    }

    /**
     * Reveals the secondary view, sliding there when [animation] is true.
     */
    fun open(animation: Boolean) = moveTo(true, animation)

    /**
     * Covers the secondary view again, sliding back when [animation] is true.
     */
    fun close(animation: Boolean) = moveTo(false, animation)

    private fun moveTo(open: Boolean, animation: Boolean) {
        opened = open
        val main = mainView
        if (animation && main != null && isLaidOut) {
            if (dragHelper.smoothSlideViewTo(main, targetLeft(), paddingTop)) {
                ViewCompat.postInvalidateOnAnimation(this)
            } else {
                reportState()
            }
        } else {
            dragHelper.abort()
            requestLayout()
            reportState()
        }
    }

    private fun targetLeft(): Int = if (opened) paddingLeft - revealWidth else paddingLeft

    private fun reportState() {
        if (reportedOpen == opened) return
        reportedOpen = opened
        if (opened) swipeListener?.onOpened(this) else swipeListener?.onClosed(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        mainView != null && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mainView == null) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            width = maxOf(width, child.measuredWidth)
            height = maxOf(height, child.measuredHeight)
        }
        width += paddingLeft + paddingRight
        height += paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(maxOf(width, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(maxOf(height, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        secondaryView?.let {
            it.layout(right - it.measuredWidth, paddingTop, right, paddingTop + it.measuredHeight)
        }
        val main = mainView ?: getChildAt(0) ?: return
        // While a drag or a slide runs, the helper owns the main view's position.
        val left = if (dragHelper.viewDragState == ViewDragHelper.STATE_IDLE || main !== mainView) {
            if (main === mainView) targetLeft() else paddingLeft
        } else {
            main.left
        }
        main.layout(left, paddingTop, left + main.measuredWidth, paddingTop + main.measuredHeight)
    }
}
