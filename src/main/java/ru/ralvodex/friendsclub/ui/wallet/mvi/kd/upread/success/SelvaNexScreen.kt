/*
 * Declares the screen's contract: a view rendering a ViewState whose three CharSequence fields
 * hold the title, description and button texts.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success

import ru.ralvodex.base.ui.mvi.core.MviView

interface SelvaNexScreen {

    data class TextOnScreen(
        val title: CharSequence,
        val description: CharSequence,
        val button: CharSequence
    )

    interface View : MviView<ViewState>

    data class ViewState(
        val textsOnScreen: TextOnScreen
    )
}
