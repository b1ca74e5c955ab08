package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.sale.ISale

/**
 * Data class, so two states with equal fields compare equal.
 */
class FavouriteSalesScreen {

    data class ViewState(
        val sales: List<ISale>?,
        val isLoggedIn: Boolean?,
        val isRefreshing: Boolean?,
        val isEmpty : Boolean
    )

    interface View : MviView<ViewState>
}
