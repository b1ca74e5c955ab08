/*
 * Holds a GoProductListPresenter reference; the class declares no behaviour of its own.
 */
package go.productlist

class ActionsReducer(val presenter: GoProductListPresenter)
