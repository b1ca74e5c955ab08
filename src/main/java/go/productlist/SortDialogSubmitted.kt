/*
 * Carries the chosen item's id as a String; equal ids give equal actions.
 */
package go.productlist

data class SortDialogSubmitted(val selectionItemId: String) : ScreenAction()
