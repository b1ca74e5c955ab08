/*
 * Extensions that style and show Material snackbars. showThemed and showThemedError register an
 * optional dismiss callback, paint the snackbar view from a theme attribute (or, for errors, an
 * optional background resource), and can move it to the top through positionAtTop. They call show
 * last, so every change is in place before the snackbar appears. The error variant also reaches
 * into the message TextView to add an icon and cap the line count through setMaxLines.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import ru.ralvodex.friendsclub.ui.core.R
import com.google.android.material.R as MaterialR

/**
 * Assumes the snackbar's root is a SnackbarLayout whose first child is the content layout; any
 * other view structure throws a ClassCastException.
 */
fun Snackbar.getContentLayout(): SnackbarContentLayout {
    return (view as Snackbar.SnackbarLayout).getChildAt(0) as SnackbarContentLayout
}

/**
 * Sets max lines for snackbar text view
 */
fun Snackbar.setMaxLines(maxLines: Int) {
    // Only a null first child is tolerated: the message view is then not found and the call does
    // nothing.
    val textView = (view as Snackbar.SnackbarLayout).getChildAt(0)
        .let { it as SnackbarContentLayout? }
        ?.findViewById<TextView>(MaterialR.id.snackbar_text)
    textView?.setMaxLines(maxLines)
}

fun Snackbar.showThemed(
    needTopGravity: Boolean = false,
    onDismiss: (() -> Unit)? = null
) {
    // The callback runs for every kind of dismissal, and onDismiss gets no event code, so it
    // cannot tell a swipe from a timeout or an action.
    addCallback(object : Snackbar.Callback() {
        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            onDismiss?.invoke()
        }
    })
    // The fcSnackbarBackground theme attribute is resolved with references followed, and its raw
    // data is used as a color int.
    val backgroundColor = TypedValue().run {
        context.theme.resolveAttribute(R.attr.fcSnackbarBackground, this, true)
        data
    }
    view.setBackgroundColor(backgroundColor)
    if (needTopGravity) {
        positionAtTop()
    }
    show()
}

fun Snackbar.showThemedError(
    needTopGravity: Boolean = false,
    backgroundColorResId: Int? = null,
    icon: Int? = null,
    onDismiss: (() -> Unit)? = null
) {
    addCallback(object : Snackbar.Callback() {
        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            onDismiss?.invoke()
        }
    })
    val backgroundColor = TypedValue().run {
        context.theme.resolveAttribute(R.attr.fcSnackbarBackgroundError, this, true)
        data
    }
    // An explicit background resource replaces the theme's error color.
    if (backgroundColorResId != null) {
        view.setBackgroundResource(backgroundColorResId)
    } else {
        view.setBackgroundColor(backgroundColor)
    }
    // The icon goes before the message text, vertically centred, with a gap set by the
    // snackbar_icon_text_margin dimension.
    if (icon != null) {
        val textView = (view as Snackbar.SnackbarLayout).getChildAt(0)
            .let { it as SnackbarContentLayout? }
            ?.findViewById<TextView>(MaterialR.id.snackbar_text)
        textView?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, icon), null, null, null)
        textView?.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        textView?.compoundDrawablePadding = context.resources.getDimensionPixelSize(
            R.dimen.snackbar_icon_text_margin
        )
    }
    if (needTopGravity) {
        positionAtTop()
    }
    setMaxLines(5)
    // textColorPrimary is read from the view context's theme; if the theme does not define it, the
    // action text color becomes 0.
    val textColor = view.context
        .obtainStyledAttributes(null, intArrayOf(android.R.attr.textColorPrimary), 0, 0)
    setActionTextColor(textColor.getColor(0, 0))
    textColor.recycle()
    show()
}

/**
 * Sets the Snackbar "top" by changing the appropriate gravity/margins of its view.
 *
 * @param topOffset dimension resource used as the top margin.
 */
fun Snackbar.positionAtTop(@DimenRes topOffset: Int? = null) {
    val lp = view.layoutParams
    // Only FrameLayout and CoordinatorLayout parents get top gravity and the optional margin;
    // other layouts keep their placement, though the slide animation is still set.
    if (lp is FrameLayout.LayoutParams) {
        lp.gravity = Gravity.TOP
        topOffset?.let {
            lp.topMargin = context.resources.getDimensionPixelSize(topOffset)
        }
    } else if (lp is CoordinatorLayout.LayoutParams) {
        lp.gravity = Gravity.TOP
        topOffset?.let {
            lp.topMargin = context.resources.getDimensionPixelSize(topOffset)
        }
    }
    view.layoutParams = lp
    // Force the animation to be a slide.
    animationMode = Snackbar.ANIMATION_MODE_SLIDE
}
