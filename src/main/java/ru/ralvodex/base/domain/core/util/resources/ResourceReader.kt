package ru.ralvodex.base.domain.core.util.resources

/**
 * Reads string resources for code that holds no Context.
 */
interface ResourceReader {
    fun getString(resId: Int): String

    /**
     * args fill the format placeholders of the resource in order.
     */
    fun getFormattedString(resId: Int, vararg args: Any): String
}
