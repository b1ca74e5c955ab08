package ru.ralvodex.friendsclub.ui.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bluelinelabs.conductor.Controller
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Enables or disables this view and every view inside it.
 */
fun View.setViewEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).setViewEnabled(enabled)
        }
    }
}

/**
 * Starts [intent]; returns false instead of throwing when no app can handle it.
 */
fun Context.startActivitySafely(intent: Intent): Boolean =
    try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        false
    }

/**
 * Keeps [view] clear of the system bars of [activity]'s edge-to-edge window: the bar heights are
 * added to the view's own top and bottom padding, now and whenever the insets change.
 */
fun applyWindowInsets(view: View, activity: Activity) {
    val paddingTop = view.paddingTop
    val paddingBottom = view.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, paddingTop + bars.top, v.paddingRight, paddingBottom + bars.bottom)
        insets
    }
    ViewCompat.getRootWindowInsets(activity.window.decorView)?.let {
        ViewCompat.dispatchApplyWindowInsets(view, it)
    }
}

/**
 * Density-independent pixels to pixels on this device.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

fun Context.colorAsDrawable(@ColorRes colorId: Int): Drawable = ColorDrawable(contextColor(colorId))

fun Controller.showToast(text: String) {
    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
}
