/*
 * Defines the contract for the agreement screen: a view that renders ViewState, the ids of its
 * view events, and the set of texts the state carries for display.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow

import ru.ralvodex.base.ui.mvi.core.MviView

interface AgreementScreenNewFlow {

    interface View : MviView<ViewState>

    companion object {
        /**
         * Ids of the view events: the toolbar's back, the enter button and the create button.
         */
        const val EVENT_ID_CANCEL = 0
        const val EVENT_ID_ENTER = 1
        const val EVENT_ID_PLUG = 2
    }

    data class ViewState(
        val textsOnScreen: TextOnScreen
    ) {
        override fun toString(): String = "ViewState(creationState=null, textsOnScreen=$textsOnScreen)"
    }

    data class TextOnScreen(
        val title: CharSequence,
        val info1: CharSequence,
        val info2: CharSequence,
        val info3: CharSequence,
        val createButtonText: CharSequence,
        val secondaryButtonText: CharSequence
    )

}
