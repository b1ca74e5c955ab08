/*
 * Keyed no-argument callback: invoking it runs the wrapped lambda, and equality follows the key
 * and the lambda.
 */
package ru.ralvodex.friendsclub.ui.core.epoxy.listener

class KeyedEventListener internal constructor(key: Any, listener: () -> Unit) :
  KeyedListener<() -> Unit>(key, listener), () -> Unit {

  val eventListener = listener

  override fun invoke() {
    eventListener.invoke()
  }
}
