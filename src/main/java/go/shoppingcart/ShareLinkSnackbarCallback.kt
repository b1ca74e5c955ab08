/*
 * Adapts a no-argument lambda to a Material snackbar callback that runs it on every dismissal,
 * whatever the reason.
 */
package go.shoppingcart

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class ShareLinkSnackbarCallback(
    private val callback: () -> Unit,
) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        callback.invoke()
    }
}
