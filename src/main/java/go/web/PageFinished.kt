/*
 * Action that carries one URL string; it is a data class, so instances are compared by value.
 */
package go.web

data class PageFinished(val url: String) : Action()
