/*
 * Screen action with no data, declared as object, so one shared instance.
 */
package go.favorites

object Back : ScreenAction()
