/*
 * Turns a list of title/content pairs into a vertical Epoxy list. Each pair becomes one
 * specification row, and a gray divider sits between neighbouring rows but never after the last
 * one.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.specification

import com.airbnb.epoxy.TypedEpoxyController

import ru.ralvodex.friendsclub.ui.core.items.Divider1ModelGray10_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.specification.model.GoSpecificationItemModelViewModel_

class GoSpecificationsEpoxyController : TypedEpoxyController<List<Pair<String, String>>>() {
    override fun buildModels(specifications: List<Pair<String, String>>) {
        specifications.forEachIndexed { index, (specTitle, specContent) ->
            val specificationModel = GoSpecificationItemModelViewModel_()
            // Titles together with their index serve as ids.
            specificationModel.id(specTitle, index.toLong())
            specificationModel.title(specTitle)
            specificationModel.content(specContent)
            add(specificationModel)
            // For an empty list the loop never runs, so nothing is added; for three pairs,
            // dividers follow only indices 0 and 1.
            if (index != specifications.lastIndex) {
                val dividerModel = Divider1ModelGray10_()
                // The fixed "divider" string plus the index keeps divider ids distinct from each
                // other and from row ids.
                dividerModel.id("divider", index.toLong())
                add(dividerModel)
            }
        }
    }
}
