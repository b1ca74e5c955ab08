package go.shoppingcart

/**
 * The delivery service check failed; throwable is what the check reported.
 */
data class ServiceUnavailableState(val throwable: Throwable?) : ScreenAction()
