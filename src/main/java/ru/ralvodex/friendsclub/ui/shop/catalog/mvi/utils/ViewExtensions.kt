package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils

import android.app.Activity
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Makes a list row react to presses: the theme's selectable background is drawn over it.
 * Padding is left to the caller.
 */
fun View.applyListItemStyle() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}

/**
 * Height of the activity's window in pixels.
 */
val Activity.windowHeightPixels: Int
    get() {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }
