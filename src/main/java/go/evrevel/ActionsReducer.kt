/*
 * Declares a reducer class that holds a GoEvreVelPresenter and has no members.
 */
package go.evrevel

class ActionsReducer(private val presenter: GoEvreVelPresenter)
