package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import androidx.paging.PagingData
import androidx.paging.map

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase

/** Transforms every showcase item of the paging data using the current card state. */
internal class TicketsDataMapper(val presenter: ShowcasePresenter) :
    Function2<PagingData<Showcase>, LceStateGeneric<*, *>, PagingData<Any>> {

    override fun invoke(
        data: PagingData<Showcase>,
        cardState: LceStateGeneric<*, *>
    ): PagingData<Any> {
        return data.map {
            // A new ShowcaseUiMapper per item, all sharing this call's cardState, so a changed
            // state needs a new invoke.
            ShowcaseUiMapper(presenter, cardState as LceStateGeneric<Card, String>).invoke(it)
        }
    }
}
