/*
 * Sends each action to its process method on the presenter. Because ScreenAction is sealed, this
 * when is exhaustive, and adding a subtype forces a new branch.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

class ActionsReducer(val presenter: AboutAppPresenter) {

    fun reduce(previousState: Unit, action: ScreenAction): Pair<Unit, () -> ScreenAction?> {
        return when (action) {
            is RateApp -> presenter.processRateApp(previousState, action)
            is ShowRules -> presenter.processShowRules(previousState, action)
            is ShowTerms -> presenter.processShowTerms(previousState, action)
        }
    }
}
