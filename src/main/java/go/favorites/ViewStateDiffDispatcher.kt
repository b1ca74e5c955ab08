/*
 * Holds a nullable GoFavoritesController reference that stays null until something assigns it, so
 * callers must check it before use.
 */
package go.favorites

class ViewStateDiffDispatcher {
    @JvmField
    var controller: GoFavoritesController? = null
}
