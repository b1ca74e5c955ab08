package ru.ralvodex.base.domain.entities

/**
 * Loading-Content-Error state of one operation. Loading and error may keep the content loaded
 * before, so a screen can go on showing it.
 *
 * @param T type of the content
 * @param E type of the error: a Throwable as the model reports it, or a message once localized
 */
data class LceStateGeneric<out T, out E>(
    val isLoading: Boolean,
    val content: T?,
    val error: E?
) {

    val isError: Boolean
        get() = error != null

    /**
     * Neither loading nor failed, and the content is there.
     */
    val isContent: Boolean
        get() = !isLoading && error == null && content != null

    /**
     * Throws IllegalStateException when there is no content.
     */
    fun requireContent(): T = checkNotNull(content) { "no content in $this" }

    /**
     * The same state with its content, when there is one, passed through transform.
     */
    fun <R> mapContent(transform: (T) -> R): LceStateGeneric<R, E> =
        LceStateGeneric(isLoading, content?.let(transform), error)

    /**
     * The same state with its error, when there is one, passed through transform.
     */
    fun <F> mapError(transform: (E) -> F): LceStateGeneric<T, F> =
        LceStateGeneric(isLoading, content, error?.let(transform))

    companion object {
        fun <T> loading(content: T? = null): LceStateGeneric<T, Nothing> =
            LceStateGeneric(true, content, null)

        fun <T> content(content: T): LceStateGeneric<T, Nothing> =
            LceStateGeneric(false, content, null)

        fun <T, E> error(error: E, content: T? = null): LceStateGeneric<T, E> =
            LceStateGeneric(false, content, error)

        /**
         * Nothing requested yet.
         */
        fun <T> idle(content: T? = null): LceStateGeneric<T, Nothing> =
            LceStateGeneric(false, content, null)
    }
}

/**
 * The state as models report it, with the Throwable that failed the operation.
 */
typealias LceState<T> = LceStateGeneric<T, Throwable>
