/*
 * Screen action holding one Int page number; equal numbers compare equal.
 */
package go.favorites

data class LoadPage(val pageNumber: Int) : ScreenAction()
