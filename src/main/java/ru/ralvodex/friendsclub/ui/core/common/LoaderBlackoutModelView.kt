/*
 * A CoordinatorLayout that inflates the blackout loader layout into itself when constructed, so
 * adding the view brings that content along.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import ru.ralvodex.friendsclub.ui.core.R

class LoaderBlackoutModelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs, 0) {
    
    init {
        View.inflate(context, R.layout.blackout_loader_view, this)
    }
}
