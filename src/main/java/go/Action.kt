/*
 * Root type for the actions the payment result presenter reduces.
 */
package go

sealed class Action
