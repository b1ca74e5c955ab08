package ru.ralvodex.friendsclub.ui.authorized.mvi.baddeeplink

import ru.ralvodex.base.ui.mvi.core.MviView

class BadDeeplinkScreen {

    interface View : MviView<State>

    /**
     * The screen sends nothing to its presenter, so there are no actions.
     */
    sealed class ScreenAction
    /**
     * A data class needs at least one property, hence the Unit stub.
     */
    data class State(val stub: Unit = Unit) {

    }
}
