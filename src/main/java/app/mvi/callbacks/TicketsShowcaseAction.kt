/*
 * Supplies the showcase presenter's callbacks, chosen by kind. Kind 0 turns a ticket type into a
 * paged RxJava Observable of showcase items. It filters the repository source, builds a Pager
 * whose factory creates a filtered source for each load, and maps the paging data through
 * ShowcasePagingMapper. Every other kind converts a load state into a localized error state using
 * the presenter's resource reader.
 */
package app.mvi.callbacks

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava2.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asObservable
import app.mvi.mappers2.RxFunctionAdapter
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.repository.tickets.ShowcasePagingMapper
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepositoryImpl
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcasePresenter
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

/**
 * Showcase presenter callback; [kind] selects which action runs.
 */
class TicketsShowcaseAction(val presenter:ShowcasePresenter,val kind: Int):Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        when(this.kind){
            0 -> {
                val type = p1 as TicketType
                val modelTickets = this.presenter.modelTickets as ModelTicketsImpl
                val repository = modelTickets.ticketsRepository as TicketsRepositoryImpl
                // The filter is set on the repository's paging source before the pager is built.
                // Paging refuses a reused source, so the factory hands back a new one each time,
                // with this filter, reporting its loads on the repository source's state.
                repository.datasource.setFilter(type)
                // Each page and the first load hold 10 items. Prefetch starts 5 items from an
                // edge, and at most 60 items, six pages, stay in memory before older pages are
                // dropped.
                val pager = Pager(
                    PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 5,
                        initialLoadSize = 10,
                        maxSize = 60
                    )
                ) { ShowcaseDataSource(repository.middlewareServer).also { it.setFilter(type); it.stateRelay.subscribe(repository.datasource.stateRelay) } }
                // Conflation keeps only the latest paging data for a slow collector. cachedIn
                // shares one cached stream among subscribers on a main-thread scope, and each
                // value is then mapped through the adapter with kind 1.
                return pager.flow.conflate().asObservable()
                    .cachedIn(CoroutineScope(Dispatchers.Main))
                    .map(RxFunctionAdapter(ShowcasePagingMapper() as Function1<Any?, Any?>, 1))
            }
            // Kinds 1, 2 and any other value run the same localization.
            1 -> {
                return (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(this.presenter.resourceReader)
            }
            2 -> {
                return (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(this.presenter.resourceReader)
            }
            else -> {
                return (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(this.presenter.resourceReader)
            }
        }
    }
}
