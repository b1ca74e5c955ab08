/*
 * Builds the sort entry for the filter bar from a Sorting, taking its label from the resource
 * reader.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer

import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi
import ru.ralvodex.friendsclub.util.AndroidResourceReader

class SortingToUiTransformerImpl @Inject constructor(
    private val resourceReader: ResourceReader
) : SortingToUiTransformer {
  override fun invoke(sorting: Sorting): FilterComponentUi<*> {
    // If no variant matches selectedId, this is null, so the description becomes empty and
    // hasReset false.
    val selectedVariant = sorting.variants.find { it.id == sorting.selectedId }
    // Example: selectedId 2 with defaultSelectedId 1 gives true; 1 and 1 gives false.
    val hasReset = selectedVariant != null &&
        selectedVariant.id != sorting.defaultSelectedId
    // The label comes from a fixed string resource, read through the Android implementation of
    // ResourceReader.
    val text = (resourceReader as AndroidResourceReader).getString(2131953061)

    return FilterComponentUi.Sort(
        label = text,
        payload = sorting,
        description = selectedVariant?.label ?: "",
        hasReset = hasReset
    )
  }
}
