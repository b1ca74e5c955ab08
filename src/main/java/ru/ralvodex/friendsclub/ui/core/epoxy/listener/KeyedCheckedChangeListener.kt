/*
 * Wraps a checked-change listener with a key so that instances compare by key and listener, and
 * forwards each onCheckedChanged call unchanged to the wrapped listener.
 */
package ru.ralvodex.friendsclub.ui.core.epoxy.listener

import android.widget.CompoundButton

class KeyedCheckedChangeListener internal constructor(
  key: Any,
  listener: CompoundButton.OnCheckedChangeListener
) : KeyedListener<CompoundButton.OnCheckedChangeListener>(key, listener),
  CompoundButton.OnCheckedChangeListener {

  private val checkedChangeListener = listener

  override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
    checkedChangeListener.onCheckedChanged(button, checked)
  }
}
