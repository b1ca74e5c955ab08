/*
 * Sealed root type for the web screen's actions; each subclass is one action.
 */
package go.web

sealed class Action
