/*
 * A payload-free singleton ScreenAction that is compared by identity, like the other object
 * actions.
 */
package go.favorites

object SyncProducts : ScreenAction()
