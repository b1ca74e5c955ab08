/*
 * Drives a screen that has no inputs and no changing data. initialState returns a State that holds
 * only Unit, and getIntents returns an empty list, so no stream feeds the presenter. reduce
 * returns the previous state and no command for any action that might reach it.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.baddeeplink

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.friendsclub.ui.authorized.mvi.baddeeplink.BadDeeplinkScreen.ScreenAction

/**
 * Intents are the screen's own action type, so anything the view could send is already a valid
 * intent.
 */
typealias BadDeeplinkIntent = ScreenAction

class BadDeeplinkPresenter @Inject constructor(appSchedulers: AppSchedulers)
    : BaseDispatchingMviPresenter<BadDeeplinkScreen.View, BadDeeplinkScreen.State, BadDeeplinkIntent>(appSchedulers) {

    val reducer = ActionsReducer()

    override fun initialState(): BadDeeplinkScreen.State {
        return BadDeeplinkScreen.State()
    }

    override fun getIntents(): List<Observable<out BadDeeplinkIntent>> {
        return emptyList()
    }

    override fun reduce(
        previousState: BadDeeplinkScreen.State,
        action: BadDeeplinkIntent
    ): Pair<BadDeeplinkScreen.State, Command<BadDeeplinkIntent>?> {
        // With only an else branch, every action keeps the state as it was and issues no command.
        return when (action) {
            else -> previousState to null
        }
    }

}
