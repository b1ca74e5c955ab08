/*
 * Keyed Int callback: invoke passes the value to the wrapped lambda, and equality follows the key
 * and the lambda.
 */
package ru.ralvodex.friendsclub.ui.core.epoxy.listener

class KeyedIdListener internal constructor(
    key: Any,
    listener: (Int) -> Unit
) : KeyedListener<(Int) -> Unit>(key, listener),
    (Int) -> Unit {
    private val idListener = listener

    override fun invoke(p1: Int) {
        idListener.invoke(p1)
    }
}
