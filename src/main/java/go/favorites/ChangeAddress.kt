/*
 * Screen action without data; the object declaration makes it a singleton.
 */
package go.favorites

object ChangeAddress : ScreenAction()
