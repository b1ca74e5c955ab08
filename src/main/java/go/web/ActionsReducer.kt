/*
 * Holds the shop info presenter it is given; it declares no behaviour.
 */
package go.web

class ActionsReducer(
    private val presenter: ShopInfoPresenter
)
