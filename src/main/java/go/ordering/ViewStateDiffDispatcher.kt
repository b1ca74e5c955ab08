/*
 * Holds a late-assigned OrderCreationController; reading it before assignment throws.
 */
package go.ordering

class ViewStateDiffDispatcher {

  lateinit var orderCreationController: OrderCreationController
}
