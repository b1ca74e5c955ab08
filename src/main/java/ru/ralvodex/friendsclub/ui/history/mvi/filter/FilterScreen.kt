package ru.ralvodex.friendsclub.ui.history.mvi.filter

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.shops.Shop

interface FilterScreen {
    /**
     * Partners are held in a Set, so entries equal to each other collapse to one.
     */
    data class FilterEpoxyData(val filter: Filter, val partners: Set<Shop.Partner>)

    interface View : MviView<ViewState>

    data class ViewState(
        val lceState: LceState<*>,
        val filter: Filter,
        val partners: Set<Shop.Partner>
    )
}
