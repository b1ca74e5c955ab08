/*
 * Declares the success screen's view contract and its state, which carries no data.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.success

import ru.ralvodex.base.ui.mvi.core.MviView

interface ApplyTicketSuccessScreen {
    interface View : MviView<ViewState>

    data class ViewState(val stub: Unit = Unit)
}
