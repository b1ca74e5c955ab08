/*
 * Maps each ProductFilter variant to its FilterComponentUi, always passing the domain filter
 * through as the payload. Range and Color filters copy only the id and label. DropDown filters
 * also get a summary text and a reset flag, which are computed first and held in DropDownValue.
 * The class keeps no state between calls.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer

import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterVariant
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi

class ProductFilterToUiTransformerImpl @Inject constructor() : ProductFilterToUiTransformer {
  override fun invoke(productFilter: ProductFilter): FilterComponentUi<*> {
    return when (productFilter) {
      is ProductFilter.DropDown -> {
        val dropDownValue = run {
          val variants = productFilter.variants
          // Keeps the order of the variants list, not of the selected ids; a selected id that
          // matches no variant is silently ignored.
          val variantsSelected = variants.filter { productFilter.selected.contains(it.id) }
          val hasContent = variantsSelected.isNotEmpty()
          // Example: if the selection picks labels Red and Blue, a multiple filter shows "Red,
          // Blue" (joinToString's default separator), a single filter shows only "Red", and no
          // match shows the placeholder.
          val text = when {
            variantsSelected.isEmpty() -> productFilter.placeholder
            productFilter.isMultiple -> variantsSelected.joinToString(transform = FilterVariant.Text::label)
            else -> variantsSelected.first().label
          }
          // hasContent becomes hasReset, so the reset control appears only when at least one known
          // variant is selected.
          DropDownValue(text, hasContent)
        }
        FilterComponentUi.DropDown(
            id = productFilter.id,
            label = productFilter.label,
            payload = productFilter,
            description = dropDownValue.text,
            hasReset = dropDownValue.hasContent
        )
      }
      is ProductFilter.Range -> {
        FilterComponentUi.RangeSlider(
            id = productFilter.id,
            label = productFilter.label,
            payload = productFilter
        )
      }
      is ProductFilter.Color -> FilterComponentUi.ColorList(
          id = productFilter.id,
          label = productFilter.label,
          payload = productFilter
      )
    }
  }

  data class DropDownValue(
      val text: String,
      val hasContent: Boolean
  )
}
