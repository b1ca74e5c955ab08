/*
 * Holds a GoOrderDetailPresenter reference and defines no methods of its own.
 */
package go.orderdetail

class ActionsReducer(val presenter: GoOrderDetailPresenter) {

}
