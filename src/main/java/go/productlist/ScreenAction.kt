/*
 * Sealed root type that each action object and class here extends.
 */
package go.productlist

sealed class ScreenAction {
}
