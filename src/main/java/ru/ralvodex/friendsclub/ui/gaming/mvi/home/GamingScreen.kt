/*
 * Defines the contract of the games screen for an MVI view: the ViewState it renders (an optional
 * games list, launch arguments for a chosen game, a one-shot external link, and loading and error
 * flags) and the View's input streams for retries, back presses, game selection by string id, and
 * gaming activity start and results.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModel
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.gaming.mvi.GameArgs

class GamingScreen {

    data class ViewState(
        val gamesList: List<GameModel>?,
        val gameStateUi: GameStateUi?,
        val externalLink: SingleEvent<String?>,
        val isLoading: Boolean,
        val isError: Boolean
    )

    interface View : MviView<ViewState> {
        val retryClicks: Observable<Unit>
        val backPressed: Observable<Unit>
        val gameSelected: Observable<String>
        val gamingActivityStarted: Observable<Unit>
        val gameActivityReults: Observable<Unit>
    }

    data class GameStateUi(val gameArgs: GameArgs)

}
