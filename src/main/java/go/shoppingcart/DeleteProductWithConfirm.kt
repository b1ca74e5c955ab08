/*
 * Screen action carrying a flag that says whether to show a confirmation dialog.
 */
package go.shoppingcart

data class DeleteProductWithConfirm(val showConfirmDialog: Boolean) : ScreenAction()
