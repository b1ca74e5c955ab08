/*
 * Builds one vertical icon-and-text cell for each entry of thumbsList, in list order. Each cell's
 * click sends that entry's event, paired with Unit, into the shared eventsRelay.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main.list

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.views.IconTextVerticalModel_
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileScreen

class ProfileThumbsEpoxyController(
    val eventsRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<ProfileScreen.ThumbsEpoxyListState>() {

    /**
     * Each entry's event is both its Epoxy id and its click key. Two entries with the same event
     * would therefore share an id.
     */
    override fun buildModels(data: ProfileScreen.ThumbsEpoxyListState) {
        data.thumbsList.forEach { iconTextModel ->
            IconTextVerticalModel_()
                .id(iconTextModel.event)
                // Every thumb takes a single span
                .spanSizeOverride { _, _, _ -> 1 }
                .clickListener { eventsRelay.accept(iconTextModel.event to Unit) }
                .model(iconTextModel.iconTextVerticalModel)
                .verticalPadding(R.dimen.dimen_8)
                .addTo(this)

        }
    }

    /**
     * Ignores all three of its arguments and always returns 1.
     */
    companion object {
        // Every thumb takes a single span, whatever the grid's span count.
        @JvmStatic
        fun thumbSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = 1
    }
}
