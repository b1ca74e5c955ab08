package ru.ralvodex.friendsclub.ui.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard shown for this view's window.
 */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Hides the soft keyboard; without a focused view the window's decor view is used.
 */
fun Activity.hideKeyboard() {
    (currentFocus ?: window.decorView).hideKeyboard()
}

/**
 * Focuses this view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
