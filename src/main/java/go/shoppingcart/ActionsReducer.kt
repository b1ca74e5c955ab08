/*
 * Holds a GoShoppingCartPresenter reference, exposed as the presenter property.
 */
package go.shoppingcart

class ActionsReducer(val presenter: GoShoppingCartPresenter)
