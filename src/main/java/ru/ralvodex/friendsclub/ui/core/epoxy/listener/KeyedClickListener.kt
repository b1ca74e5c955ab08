/*
 * Pairs a click listener with a key for keyed equality, and forwards each onClick call to the
 * wrapped listener.
 */
package ru.ralvodex.friendsclub.ui.core.epoxy.listener

import android.view.View

class KeyedClickListener internal constructor(
  key: Any,
  listener: View.OnClickListener
) : KeyedListener<View.OnClickListener>(key, listener),
  View.OnClickListener {

  private val clickListener = listener

  override fun onClick(view: View?) {
    clickListener.onClick(view)
  }
}
