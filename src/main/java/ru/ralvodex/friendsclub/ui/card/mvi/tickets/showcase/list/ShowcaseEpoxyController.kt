/*
 * Builds one ticket card model per showcase item for a paging list and turns card clicks into a
 * stream of the clicked items. Each model's click listener calls onItemClick, which pushes the
 * pair of index 1 and the item into eventsRelay, and onShowcaseSelected reads index 1 back out.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.list

import android.view.View

import com.airbnb.epoxy.EpoxyModel

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.ui.core.epoxy.PagingEpoxyController
import ru.ralvodex.friendsclub.ui.core.tickets.model.TicketModelViewModel_

import tickets.entities.ShowcaseUi

class ShowcaseEpoxyController : PagingEpoxyController<ShowcaseUi>() {

    // Event id 1 is emitted when a showcase item is clicked
    fun onShowcaseSelected(): Observable<ShowcaseUi> =
        eventsRelay.filterMapByIndex(1)

    /**
     * The button is disabled only when the item's notification is InsufficientFunds. A null item
     * gets empty title and button text, and its button stays enabled.
     */
    override fun buildItemModel(currentPosition: Int, item: ShowcaseUi?): EpoxyModel<*> =
        TicketModelViewModel_()
            .id(item?.id)
            .title(item?.title ?: "")
            .url(item?.imageUrl)
            .date(item?.actualDate)
            .status(3)
            .buttonTitle(item?.buttonTitle ?: "")
            .clickListener(View.OnClickListener { view -> onItemClick(item, this, view) })
            .buttonEnabled(item?.notification !is ShowcaseUi.NotificationType.InsufficientFunds)

    companion object {
        fun onItemClick(
            ui: ShowcaseUi?,
            controller: ShowcaseEpoxyController,
            view: View
        ) {
            if (ui == null) return

            controller.eventsRelay.accept(1 to ui)
        }
    }
}
