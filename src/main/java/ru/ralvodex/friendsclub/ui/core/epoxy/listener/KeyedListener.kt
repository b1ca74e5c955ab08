/*
 * Base for the keyed wrappers: equality and hash depend on the concrete class, the key and the
 * wrapped listener.
 */
package ru.ralvodex.friendsclub.ui.core.epoxy.listener

abstract class KeyedListener<Listener> internal constructor(
  protected val key: Any,
  protected val listener: Listener
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Different subclasses never match, even when they hold the same key and listener.
    if (javaClass != other?.javaClass) return false

    other as KeyedListener<*>

    if (key != other.key) return false
    if (listener != other.listener) return false

    return true
  }

  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + listener.hashCode()
    return result
  }
}
