/*
 * A stateless singleton Action, so a single shared instance can be matched by identity.
 */
package go

object SecondButtonClicked : Action()
