/*
 * Holds a GoOrderHistoryPresenter reference and declares nothing else.
 */
package go.order

class ActionsReducer (
    val presenter: GoOrderHistoryPresenter
) {

}
