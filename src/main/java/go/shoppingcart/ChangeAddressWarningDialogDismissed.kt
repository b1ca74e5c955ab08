package go.shoppingcart

/** Change shipping address warning dialog dismiss */
object ChangeAddressWarningDialogDismissed : ScreenAction()
