/*
 * ScreenAction carrying an Int id; equal ids make equal actions.
 */
package go.shoppingcart

data class RemoveFromOverloadList(val id: Int): ScreenAction()
