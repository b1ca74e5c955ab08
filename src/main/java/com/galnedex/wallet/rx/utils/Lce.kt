/*
 * Holds a loading flag, optional content and optional error, and the constructor allows any mix of
 * them. The derived flags are fixed at construction. Each if* helper runs its block only when its
 * condition holds, then returns the same instance so the calls chain.
 */
package com.galnedex.wallet.rx.utils

data class Lce<out T> constructor(
    val isLoading: Boolean = false,
    val content: T? = null,
    val error: Throwable? = null
) {
    val hasError: Boolean = error != null
    val hasContent: Boolean = content != null
    val notLoading = !isLoading
    /**
     * Throws NullPointerException when content is null, so check hasContent first.
     */
    val requiredContent: T get() = content!!
    val requiredError: Throwable get() = error!!
    inline fun ifContent(block:(Lce<T>) -> Unit): Lce<T> { if (hasContent) block(this); return this }
    inline fun ifDone(block: (Lce<T>) -> Unit): Lce<T> { if (notLoading && (hasContent || hasError)) block(this); return this }
    inline fun ifError(block: (Lce<T>) -> Unit): Lce<T> { if (hasError) block(this); return this }
    inline fun ifLoading(block: (Lce<T>) -> Unit): Lce<T> { if (isLoading) block(this); return this }

    /**
     * Replaces only the content; the loading flag and the error carry over unchanged.
     */
    fun <X> mapContent(content: X): Lce<X> = Lce(isLoading, content, error)

    companion object {
        fun <T> loading(): Lce<T> = Lce(isLoading = true)
        fun <T> asContent(content: T): Lce<T> = Lce(content = content)
        fun <T> asError(error: Throwable): Lce<T> = Lce<T>(error = error)
    }

    override fun toString(): String {
        return (if (isLoading) "loading; " else "not loading; ") +
        (if (hasContent) "with content; " else "no content; ") +
        (if (hasError) "with ${error?.javaClass?.simpleName}; " else "no error; ")
    }
}
