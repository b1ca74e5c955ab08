package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.specification

import com.airbnb.epoxy.TypedEpoxyController

class SpecificationsEpoxyController : TypedEpoxyController<List<Pair<String, String>>>() {

    /**
     * Each pair is title first and content second, and the types keep both non-null.
     */
    override fun buildModels(specifications: List<Pair<String, String>>) {
        specifications.forEach { spec ->
            val specificationModel = SpecificationItemModelViewModel_()
            // Only the title is passed here; the index is not appended.
            specificationModel.id(spec.first)
            specificationModel
                .title(spec.first)
                .content(spec.second)
            add(specificationModel)
        }
    }
}
