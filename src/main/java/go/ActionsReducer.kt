/*
 * Holds the presenter whose router and command helper reduce() runs with.
 */
package go

class ActionsReducer(val presenter: GoPaymentResultPresenter)
