package ru.ralvodex.friendsclub.ui.card.mvi.pager

import ru.ralvodex.base.ui.mvi.core.MviView

object CardDetailsPagerScreen {

    interface View : MviView<ViewState>

    /**
     * This state holds no data, so all instances are equal.
     */
    data class ViewState(val stub: Unit = Unit)
}
