/*
 * Sets a TextView's text color from a color resource resolved against its context.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}
