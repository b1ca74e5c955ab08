/*
 * Declares the contract for a wallet onboarding screen: a view state of six texts to show, and a
 * view that renders that state and emits create and close intents.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

class WalletOnboardingScreen {

    data class ViewState(
        val textsOnScreen: TextsOnScreen
    )

    data class TextsOnScreen(
        val title: CharSequence,
        val info1: CharSequence,
        val info2: CharSequence,
        val info3: CharSequence,
        val firstButtonText: CharSequence,
        val secondButtonText: CharSequence
    )

    interface View : MviView<ViewState> {
        fun intentCreate(): Observable<Unit>

        fun intentClose(): Observable<Unit>
    }
}
