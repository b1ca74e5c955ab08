/*
 * Restores a filter component to its default selection. It copies the component's payload with the
 * selection cleared or set back to its default, then rebuilds a UI component from that payload
 * through an injected transformer. Sort payloads go through the sorting transformer, and every
 * other variant goes through the product filter transformer.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import javax.inject.Inject

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformer

class FilterComponentUiResetterImpl @Inject constructor(
    private val productFilterToUiTransformer: ProductFilterToUiTransformer,
    private val sortingToUiTransformer: SortingToUiTransformer
) : FilterComponentUiResetter {


    override fun invoke(componentUi: FilterComponentUi<*>): FilterComponentUi<*> {
        // This when is an expression with no else branch, so it must cover every FilterComponentUi
        // subtype, and a new subtype needs its own branch here.
        return when(componentUi) {
            is FilterComponentUi.Sort -> {
                val resetSorting = componentUi.payload.copy(selectedId = componentUi.payload.defaultSelectedId)
                sortingToUiTransformer.invoke(resetSorting)
            }
            is FilterComponentUi.DropDown -> {
                val resetPayload = componentUi.payload.copy(selected = emptySet())
                productFilterToUiTransformer.invoke(resetPayload)
            }
            is FilterComponentUi.ColorList -> {
                val resetPayload = componentUi.payload.copy(selected = emptySet())
                productFilterToUiTransformer.invoke(resetPayload)
            }
            is FilterComponentUi.RangeSlider -> {
                // A range resets to its full bounds: with min 0 and max 500, the selected ends
                // become 0 and 500.
                val resetPayload =
                    componentUi.payload.copy(
                        minSelected = componentUi.payload.min,
                        maxSelected = componentUi.payload.max
                    )
                productFilterToUiTransformer.invoke(resetPayload)
            }
        }
    }
}
