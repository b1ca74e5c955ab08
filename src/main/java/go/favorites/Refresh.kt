/*
 * A ScreenAction with no payload, declared as an object, so every use shares one instance.
 */
package go.favorites

object Refresh : ScreenAction()
