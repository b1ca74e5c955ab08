/*
 * Groups the view contract and the state for the unavailable screen.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable

import ru.ralvodex.base.ui.mvi.core.MviView

class WalletUnavailableScreen {

    interface View : MviView<ViewState> {
    }

    /**
     * Holds only a Unit stub.
     */
    data class ViewState(
        val stub: Unit = Unit
    )
}
