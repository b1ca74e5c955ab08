/*
 * Adds a runtime switch, enableSwipes, that turns off a ViewPager's swipe paging while leaving
 * programmatic page changes untouched.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import timber.log.Timber

/**
 * ViewPager with swipes enabling.
 * Exceptions thrown while intercepting touch events are logged and ignored.
 */
class SwipeConfigurableViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {


    /**
     * When false, both overrides return false, so the pager neither takes touches from its
     * children nor drags pages itself.
     */
    var enableSwipes: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (enableSwipes) {
            try {
                super.onInterceptTouchEvent(event)
            } catch (ex: Exception) {
                Timber.e(ex)
                false
            }
        } else {
            false
        }
    }

    /**
     * Unlike interception, exceptions thrown here are not caught.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (enableSwipes) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }
}
