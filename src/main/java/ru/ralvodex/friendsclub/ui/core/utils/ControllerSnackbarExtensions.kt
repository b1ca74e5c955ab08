package ru.ralvodex.friendsclub.ui.core.utils

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bluelinelabs.conductor.Controller
import com.google.android.material.snackbar.Snackbar
import ru.ralvodex.friendsclub.ui.core.R
import com.google.android.material.R as MaterialR

/**
 * Builds a snackbar over [anchorView], or over the controller's view when it is null, without
 * showing it. [duration] takes the Snackbar.LENGTH_* values; 0 is LENGTH_LONG. The icon goes
 * before the text, or after it with [iconOnEnd]. [onDismiss] runs on every dismissal.
 */
fun Controller.makeSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_LONG,
    anchorView: View? = null,
    maxLines: Int = 2,
    @DrawableRes iconRes: Int? = null,
    @ColorInt iconTint: Int? = null,
    iconOnEnd: Boolean = false,
    @ColorInt textColor: Int? = null,
    @ColorInt backgroundColor: Int? = null,
    onDismiss: (() -> Unit)? = null
): Snackbar {
    val snackbar = Snackbar.make(anchorView ?: view!!, message, duration)
    snackbar.setMaxLines(maxLines)
    val textView = snackbar.view.findViewById<TextView>(MaterialR.id.snackbar_text)
    if (iconRes != null) {
        snackbar.setIcon(textView, iconRes, iconTint, iconOnEnd)
    }
    textColor?.let { textView?.setTextColor(it) }
    backgroundColor?.let { snackbar.view.setBackgroundColor(it) }
    if (onDismiss != null) {
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onDismiss()
            }
        })
    }
    return snackbar
}

/**
 * Same as [makeSnackbar].
 */
fun Controller.createSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_LONG,
    anchorView: View? = null,
    maxLines: Int = 2,
    @DrawableRes iconRes: Int? = null,
    @ColorInt iconTint: Int? = null,
    iconOnEnd: Boolean = false,
    @ColorInt textColor: Int? = null,
    @ColorInt backgroundColor: Int? = null,
    onDismiss: (() -> Unit)? = null
): Snackbar = makeSnackbar(
    message, duration, anchorView, maxLines, iconRes, iconTint, iconOnEnd, textColor, backgroundColor, onDismiss
)

/**
 * Shows [text] in the themed snackbar over [anchorView] or the controller's view, and returns it.
 * [backgroundColor] replaces the theme's background.
 */
fun Controller.showMessage(
    text: String,
    anchorView: View? = null,
    @DrawableRes icon: Int? = null,
    @ColorInt backgroundColor: Int? = null,
    onDismiss: (() -> Unit)? = null
): Snackbar {
    val snackbar = makeSnackbar(text, anchorView = anchorView, iconRes = icon)
    snackbar.showThemed(onDismiss = onDismiss)
    // showThemed paints the theme's background, so a given colour is applied after it.
    backgroundColor?.let { snackbar.view.setBackgroundColor(it) }
    return snackbar
}

/**
 * Shows [message] in the themed error snackbar over [view] or the controller's view, with [icon]
 * before the text, and returns it.
 */
fun Controller.showSnackbar(
    message: String,
    view: View? = null,
    @DrawableRes icon: Int? = null,
    onDismiss: (() -> Unit)? = null
): Snackbar {
    val snackbar = makeSnackbar(message, anchorView = view)
    snackbar.showThemedError(icon = icon, onDismiss = onDismiss)
    return snackbar
}

/**
 * Shows [message] over the controller's view for [duration], with [icon] tinted by [iconTint], and
 * returns the snackbar.
 */
fun showSnackbar(
    controller: Controller,
    message: String,
    duration: Int = Snackbar.LENGTH_LONG,
    @DrawableRes icon: Int? = null,
    @ColorInt iconTint: Int? = null,
    onDismiss: (() -> Unit)? = null
): Snackbar {
    val snackbar = controller.makeSnackbar(message, duration, iconRes = icon, iconTint = iconTint)
    snackbar.showThemed(onDismiss = onDismiss)
    return snackbar
}

/**
 * Shows [message] in the themed snackbar; [onDismiss] runs when it goes.
 */
fun Controller.showSnack(message: String, onDismiss: () -> Unit) {
    showMessage(message, onDismiss = onDismiss)
}

/**
 * Shows [message] in the themed error snackbar; [onDismiss] runs when it goes.
 */
fun Controller.showError(message: String, onDismiss: () -> Unit) {
    showSnackbar(message, onDismiss = onDismiss)
}

/**
 * Shows the themed error snackbar; [onDismiss] runs when it goes.
 */
fun Snackbar.showThemedErrorWithCallback(onDismiss: (() -> Unit)? = null) {
    showThemedError(onDismiss = onDismiss)
}

private fun Snackbar.setIcon(
    textView: TextView?,
    @DrawableRes iconRes: Int,
    @ColorInt iconTint: Int?,
    iconOnEnd: Boolean
) {
    val icon: Drawable = ContextCompat.getDrawable(context, iconRes)?.mutate() ?: return
    if (iconTint != null) {
        DrawableCompat.setTint(icon, iconTint)
    }
    if (iconOnEnd) {
        textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    } else {
        textView?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }
    textView?.gravity = Gravity.CENTER_VERTICAL or Gravity.START
    textView?.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.snackbar_icon_text_margin)
}

/**
 * Shows [message] in the themed error snackbar over the controller's view; [onDismiss] runs when
 * it goes.
 */
fun Controller.showErrorMessage(message: String, onDismiss: (() -> Unit)? = null): Snackbar =
    showSnackbar(message, onDismiss = onDismiss)
