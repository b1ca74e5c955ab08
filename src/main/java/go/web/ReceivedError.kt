/*
 * Action that carries one isConnected flag, compared by value.
 */
package go.web

data class ReceivedError(val isConnected: Boolean) : Action()
