package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.ui.mvi.core.MviView

/**
 * Adds no members of its own; it only fixes MviView's state type to ViewState.
 */
interface View : MviView<ViewState>
