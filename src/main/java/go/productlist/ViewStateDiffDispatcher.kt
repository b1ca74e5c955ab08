/*
 * Holds a mutable, nullable controller reference that stays null until something assigns it.
 */
package go.productlist

class ViewStateDiffDispatcher {
    var controller: GoProductListController? = null
}
