/*
 * Keeps spaces out of an Android text field.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import android.text.InputFilter
import android.text.Spanned

class InputFilterWithoutSpace : InputFilter {

  override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
    // Only the inserted range is checked, never text already in dest.
    val sourceString = source?.subSequence(start until end)
    // Reject any input chunk that contains a space
    if (sourceString != null && sourceString.contains(" ")) {
      // An empty result drops the whole chunk, so pasting "a b" inserts nothing.
      return ""
    }
    // Null keeps the input as typed.
    return null
  }
}
