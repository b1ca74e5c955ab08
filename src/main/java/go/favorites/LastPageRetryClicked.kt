/*
 * Singleton screen action without data; one instance serves every use.
 */
package go.favorites

object LastPageRetryClicked: ScreenAction()
