package ru.ralvodex.friendsclub.ui.core.utils

import android.app.Dialog
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.friendsclub.ui.core.R

/**
 * A dialog showing [message] after the [drawable] icon on a [background] of that colour; a tap on
 * it closes it. Needs an attached activity; the caller shows it.
 */
fun Controller.createMessageDialog(
    message: String,
    @ColorInt background: Int,
    @DrawableRes drawable: Int
): Dialog {
    val context = activity!!
    val padding = context.resources.getDimensionPixelSize(R.dimen.space_16)
    val dialog = Dialog(context)
    val messageView = TextView(context).apply {
        text = message
        setBackgroundColor(background)
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
        compoundDrawablePadding = padding
        setPadding(padding, padding, padding, padding)
        setOnClickListener { dialog.dismiss() }
    }
    dialog.setContentView(messageView)
    return dialog
}
