/*
 * Screen action carrying a list of items typed only as Any.
 */
package go.favorites

data class GoToSparOnline(val items: List<Any>) : ScreenAction()
