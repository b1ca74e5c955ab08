/*
 * Builds the Epoxy models for the marketplace list from a loading flag and a nullable service
 * list. While loading it shows two placeholder cards; otherwise it shows one card per service.
 * Clicks are pushed onto the shared eventsRelay as a Pair of an event code and the clicked
 * Service.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list

import android.view.View
import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.common.entities.WindowType
import ru.ralvodex.friendsclub.ui.core.views.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlaceScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list.model.MarketPlaceServiceLoadingViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list.model.MarketPlaceServiceViewModel_

class MarketPlaceEpoxyController(
    val eventsRelay: PublishRelay<Pair<Int, Any>>,
    private val windowType: WindowType
) : Typed2EpoxyController<Boolean, List<MarketPlaceScreen.Service>?>() {

    override fun buildModels(isLoading: Boolean, data: List<MarketPlaceScreen.Service>?) {
        // Loading takes priority, so data is ignored even when non-null; with loading false and
        // null data, no models are added.
        if (isLoading) {
            repeat(2) {
                add(
                    MarketPlaceServiceLoadingViewModel_()
                        .id("placeholder_$it")
                )
                // Only the first placeholder gets a spacer after it, so the two cards have one gap
                // between them and none after the last.
                if (it != 1) {
                    add(
                        BlankSpaceModelViewModel_()
                            .id("placeholder_space_$it")
                            .heightResId(R.dimen.margin_normal)
                    )
                }
            }
        } else if (data != null) {
            // Each card's Epoxy id is its service id, so ids need to be unique within the list.
            data.forEachIndexed { index, item ->
                add(
                    MarketPlaceServiceViewModel_()
                        .id(item.id)
                        .windowType(windowType)
                        .logo(item.logoUrl)
                        .background(item.bgUrl)
                        .title(item.title)
                        .description(item.description)
                        .requirements(item.requirements)
                        .clickListener(View.OnClickListener {
                            // 1003: service click event type
                            eventsRelay.accept(
                                Pair(1003, item)
                            )
                        })

                )

                // Spacers go only between cards: three services add space_0 and space_1, with
                // nothing after the last card.
                if (index != data.size - 1) {
                    add(
                        BlankSpaceModelViewModel_()
                            .id("space_$index")
                            .heightResId(R.dimen.margin_normal)
                    )
                }
            }
        }
    }
}
