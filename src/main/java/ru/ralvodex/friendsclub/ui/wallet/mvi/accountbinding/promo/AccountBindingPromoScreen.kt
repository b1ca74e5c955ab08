/*
 * Groups the promo screen's state, its three display texts and the view contract.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo

import ru.ralvodex.base.ui.mvi.core.MviView

object AccountBindingPromoScreen {
    /**
     * The defaults give an idle screen with an enabled button. Only the texts must be supplied.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val isMainButtonEnabled: Boolean = true,
        val textsOnScreen: TextOnScreen
    )

    data class TextOnScreen(
        val title: CharSequence,
        val description: CharSequence,
        val button: CharSequence
    )

    interface View : MviView<ViewState>
}
