/*
 * Coordinator layout that inflates a blackout error layout into itself and takes one click
 * listener for the whole view, where null removes it.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.ralvodex.friendsclub.ui.core.R

class ErrorBlackoutModelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.error_blackout_view, this)
    }

    fun setClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }
}
