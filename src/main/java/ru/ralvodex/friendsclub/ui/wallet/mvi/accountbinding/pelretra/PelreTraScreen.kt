/*
 * Defines the screen contract: the view renders ViewState, whose four texts the presenter fills at
 * start, and Params carries the instruction URL.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra

import ru.ralvodex.base.ui.mvi.core.MviView

interface PelreTraScreen {
    interface View : MviView<ViewState>

    data class ViewState(
        val title: CharSequence,
        val description: CharSequence,
        val bankLinkButtonTitle: CharSequence,
        val confirmButtonTitle: CharSequence
    )

    data class Params(
        val instructionUrl: String
    )
}
