package ru.ralvodex.friendsclub.ui.document.mvi.document

import ru.ralvodex.base.ui.mvi.core.MviView

/**
 * Renders State through MviView and declares no members of its own.
 */
interface View : MviView<State>
