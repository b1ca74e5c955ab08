package ru.ralvodex.friendsclub.ui.shops.mvi.map

import ru.ralvodex.base.ui.mvi.core.MviView

/**
 * View contract for the map screen; it renders ViewState snapshots.
 */
interface View : MviView<ViewState> {}
