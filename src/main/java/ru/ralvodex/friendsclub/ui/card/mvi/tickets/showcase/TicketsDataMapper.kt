package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import androidx.paging.PagingData
import androidx.paging.map

import ru.ralvodex.base.domain.entities.LceStateGeneric

import tickets.entities.ShowcaseUi

/** Transforms every showcase item of the paging data using the current card state. */
internal class TicketsDataMapper(val presenter: ShowcasePresenter) :
    Function2<PagingData<ShowcaseUi>, LceStateGeneric<*, *>, PagingData<Any>> {

    override fun invoke(
        data: PagingData<ShowcaseUi>,
        cardState: LceStateGeneric<*, *>
    ): PagingData<Any> {
        return data.map {
            // A new ShowcaseItemMapper per item, all sharing this call's cardState, so a changed
            // state needs a new invoke.
            ShowcaseItemMapper<Any>(presenter, cardState).invoke(it)
        }
    }
}
