/*
 * Builds one BannerViewModel_ per list item, using the banner's id as the Epoxy id and the item as
 * its model. Null data adds no models.
 */
package ru.ralvodex.friendsclub.ui.core.banner

import com.airbnb.epoxy.TypedEpoxyController

class BannersEpoxyController : TypedEpoxyController<List<BannerViewModel>>() {
    override fun buildModels(data: List<BannerViewModel>?) {
        if (data == null) return
        for (bannerModel in data) {
            BannerViewModel_()
                .id(bannerModel.id)
                .model(bannerModel)
                .addTo(this)
        }
    }
}
