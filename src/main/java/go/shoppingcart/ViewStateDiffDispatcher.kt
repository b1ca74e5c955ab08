/*
 * Holds a controller assigned later; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package go.shoppingcart

class ViewStateDiffDispatcher  {
  lateinit var controller: GoShoppingCartController
}
