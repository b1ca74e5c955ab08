/*
 * Helpers for payment: one adjusts wallet entries in a list of payment methods from a wallet
 * state, and the other builds a chooser intent that opens a deep link URI.
 */
package utils

import android.content.Intent
import android.net.Uri
import go.common.PaymentMethodUi
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

fun ArrayList<PaymentMethodUi>.applyWalletState(state: WalletResponseState?): ArrayList<PaymentMethodUi> {
    return map {
        // A wallet entry is enabled only when the account exists and either has enough funds or is
        // bound. A null state disables it, and other payment types pass through unchanged.
        if (it.type is PaymentMethod.Wallet) {
            if (state == null) {
                it.copy(isEnabled = false)
            } else {
                it.copy(
                    isEnabled = state.isExists && (state.isEnoughFunds || state.isAccountBound)
                )
            }
        } else {
            it
        }
    } as ArrayList<PaymentMethodUi>
}

fun ScopedMviController<*, *, *>.createDeepLinkChooser(deepLink: String): Intent {
    val i = Intent(Intent.ACTION_VIEW)
    i.data = Uri.parse(deepLink)
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The !! throws NullPointerException if the controller has no resources when this is called.
    return Intent.createChooser(i, resources!!.getString(R.string.wallet_deep_link_chooser_title))
}
