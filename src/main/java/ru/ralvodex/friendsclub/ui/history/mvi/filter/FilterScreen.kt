/*
 * Declares the filter screen's contract. The View exposes each user gesture as an RxJava
 * Observable stream, and renders a ViewState that combines load status, the current Filter and the
 * available partners. FilterEpoxyData pairs the same filter and partner set without the load
 * status.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import io.reactivex.Observable
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.domain.entities.history.filter.Period
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.shops.Shop

interface FilterScreen {
    data class FilterEpoxyData(val filter: Filter, val partners: Set<Shop.Partner>)

    interface View : MviView<ViewState> {
        val periodChanged: Observable<Period>
        val concretePeriodStartChanged: Observable<LocalDate>
        val concretePeriodEndChanged: Observable<LocalDate>
        val partnerChecked: Observable<Set<String>>
        val saveFilterClicks: Observable<Unit>
        val pullToRefresh: Observable<Unit>
        val backClicks: Observable<Unit>
    }

    /**
     * The star projection lets an LceState of any content type be stored here.
     */
    data class ViewState(
        val lceState: LceState<*>,
        val filter: Filter,
        val partners: Set<Shop.Partner>
    )
}
