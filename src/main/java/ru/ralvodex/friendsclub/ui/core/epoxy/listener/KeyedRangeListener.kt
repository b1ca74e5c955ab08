/*
 * Keyed two-Float callback: invoke forwards from and to unchanged, and equality follows the key
 * and the lambda.
 */
package ru.ralvodex.friendsclub.ui.core.epoxy.listener

class KeyedRangeListener internal constructor(key: Any, listener: (Float, Float) -> Unit) :
  KeyedListener<(Float, Float) -> Unit>(key, listener), (Float, Float) -> Unit {

  private val rangeListener = listener

  override fun invoke(from: Float, to: Float) {
    rangeListener.invoke(from, to)
  }
}
