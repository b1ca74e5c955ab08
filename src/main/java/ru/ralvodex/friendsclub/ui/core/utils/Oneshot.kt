package ru.ralvodex.friendsclub.ui.core.utils

/**
 * A value carried in a view state that is handed out once: the first [consume] returns it, every
 * later call returns null.
 */
class Oneshot<T>(private val content: T) {

    private var consumed = false

    fun consume(): T? {
        if (consumed) return null
        consumed = true
        return content
    }

    /**
     * Same as [consume].
     */
    fun get(): T? = consume()

    /**
     * Same as [consume].
     */
    fun getContentIfNotHandled(): T? = consume()
}
