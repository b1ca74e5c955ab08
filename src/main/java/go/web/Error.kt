/*
 * Action that carries one error message string, compared by value.
 */
package go.web

data class Error(
        val error: String
    ) : Action()
