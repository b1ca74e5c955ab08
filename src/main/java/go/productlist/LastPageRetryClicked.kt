/*
 * Payload-free screen action; as an object, every use is one instance.
 */
package go.productlist

object LastPageRetryClicked : ScreenAction()
