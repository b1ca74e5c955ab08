/*
 * Holds an OrderCreationPresenter as a public property; the class has no body.
 */
package go.ordering

class ActionsReducer(val presenter: OrderCreationPresenter)
