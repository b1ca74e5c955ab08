package ru.ralvodex.friendsclub.ui.core.utils

/**
 * A value carried in a view state that must be acted on only once. The view reads [content] and
 * sets it to null before acting, so a later render of the same state object finds nothing.
 */
class SingleEvent<T>(var content: T?) {

    /**
     * The same slot as [content].
     */
    var value: T?
        get() = content
        set(value) {
            content = value
        }
}
