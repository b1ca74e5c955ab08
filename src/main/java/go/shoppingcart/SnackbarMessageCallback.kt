/*
 * Adapts a two-argument lambda to a Material snackbar callback, passing it the dismissed snackbar
 * and the dismissal event code on each dismissal.
 */
package go.shoppingcart

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarMessageCallback(
    private val callback: (Snackbar?, Int) -> Unit,
) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = callback.invoke(transientBottomBar, event)
}
