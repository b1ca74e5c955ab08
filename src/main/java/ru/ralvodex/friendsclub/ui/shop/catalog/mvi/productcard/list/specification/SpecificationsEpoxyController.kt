/*
 * Turns a list of (title, content) pairs into one specification row each, in list order, using the
 * first value of each pair as the title and the second as the content.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.specification

import com.airbnb.epoxy.TypedEpoxyController

class SpecificationsEpoxyController : TypedEpoxyController<List<Pair<String, String>>>() {

    override fun buildModels(specifications: List<Pair<String, String>>) {
        specifications.forEachIndexed { index, spec ->
            val specificationModel = SpecificationItemModelViewModel_()
            // The title is passed here together with the index.
            specificationModel.id(spec.first, index.toLong())
            specificationModel
                .title(spec.first)
                .content(spec.second)
            add(specificationModel)
        }
    }
}
