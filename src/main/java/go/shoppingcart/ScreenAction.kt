/*
 * Sealed root of every action in this package; when over it can be exhaustive.
 */
package go.shoppingcart

sealed class ScreenAction
