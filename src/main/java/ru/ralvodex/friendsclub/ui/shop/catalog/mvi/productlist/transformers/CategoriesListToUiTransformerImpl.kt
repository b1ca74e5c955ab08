/*
 * Maps filter subcategories to UI items and collects the ids of the selected ones. A non-empty
 * list gets a leading select-all item with id "-1" and count 0. The id "-1" joins the selected set
 * when every subcategory is selected. A null list yields an empty list and an empty set.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers

import javax.inject.Inject

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterSubcategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities.SpecialOffersSimpleCategoryUi

class CategoriesListToUiTransformerImpl @Inject constructor() : CategoriesListToUiTransformer {

    override fun invoke(
        entityList: List<FilterSubcategory>?,
        resourceReader: ResourceReader
    ): Pair<List<SpecialOffersSimpleCategoryUi>, Set<String>> {
        if (entityList != null) {
            val items = entityList.map {
                SpecialOffersSimpleCategoryUi(
                    it.id.toString(),
                    it.label,
                    it.productsCount
                )
            }.toMutableList()
            // The select-all item is added only when at least one subcategory exists.
            if (items.size > 0) {
                items.add(
                    0, SpecialOffersSimpleCategoryUi(
                        "-1",
                        resourceReader.getString(R.string.shop_catalog_select_all_label),
                        0
                    )
                )
            }
            // Ids become strings to match the UI ids. Because this is a set, subcategories that
            // share an id count once.
            val selectedItems = entityList.filter { it.selected }.map { it.id.toString() }.toMutableSet()
            // Example: three subcategories, all selected, give {"1","2","3","-1"}, while two of
            // three give no "-1". An empty list gives no items but the set {"-1"}, since 0 equals
            // 0.
            if (selectedItems.size == entityList.size) selectedItems.add("-1")
            return items.toList() to selectedItems.toSet()
        } else {
            return emptyList<SpecialOffersSimpleCategoryUi>()  to emptySet()
        }
    }
}
