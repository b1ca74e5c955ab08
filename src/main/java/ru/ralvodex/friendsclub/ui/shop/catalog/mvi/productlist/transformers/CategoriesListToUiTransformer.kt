/*
 * Contract for turning a nullable list of filter subcategories, with a resource reader for labels,
 * into UI category items paired with the set of selected ids.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterSubcategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities.SpecialOffersSimpleCategoryUi

interface CategoriesListToUiTransformer : Function2<List<FilterSubcategory>?, ResourceReader,
        Pair<List<SpecialOffersSimpleCategoryUi>, Set<String>>>
