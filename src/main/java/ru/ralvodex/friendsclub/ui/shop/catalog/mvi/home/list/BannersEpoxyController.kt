/*
 * Builds the banner rows of a list from a loading flag and an optional banner list. While loading
 * it adds only two placeholder rows. Otherwise it adds one banner model per item, and each click
 * is pushed onto the shared relay as EVENT_BANNER_CLICKED paired with that banner's id.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.banners.BannerModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.BannerPlaceholderModelView_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.BannerUi

class BannersEpoxyController(
    val eventRelay: PublishRelay<Pair<Int, Any>>
) : Typed2EpoxyController<Boolean, List<BannerUi>?>() {

    override fun buildModels(isLoading: Boolean, data: List<BannerUi>?) {
        if (isLoading) {
            // The two placeholders need different fixed ids, because models in one build must not
            // share an id.
            BannerPlaceholderModelView_().id("first_banner_placeholder").addTo(this)
            BannerPlaceholderModelView_().id("second_banner_placeholder").addTo(this)
            return
        }
        // A null list adds no models, and neither does an empty one, so the list shows nothing.
        data?.forEach { ui ->
            BannerModelViewModel_()
                .id(ui.id)
                .url(ui.imageUrl)
                .name(ui.title)
                .clickListener(KeyedClickListener(ui) { eventRelay.accept(EVENT_BANNER_CLICKED to ui.id) })
                .addTo(this)
        }
    }

    companion object {
        const val EVENT_BANNER_CLICKED = 3009
    }
}
