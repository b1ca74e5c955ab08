/*
 * Action for the primary button; its reduce branch navigates away from this screen.
 */
package go

object FirstButtonClicked : Action()
