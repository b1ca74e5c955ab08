/*
 * Checks that FilterComponentUiResetterImpl returns each kind of filter component to its default.
 * Components are built with the real ProductFilterToUiTransformerImpl and a local sorting
 * transformer. The same two transformers are given to the resetter, and each case inspects the
 * payload and flags of the component it returns.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterVariant
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformer

/**
 * The product filter's reset (one filter's clear button, or reset all): every component goes back
 * to what the shop offers by default.
 */
class FilterComponentUiResetterImplTest {

    private val toUi = ProductFilterToUiTransformerImpl()

    /**
     * Shows the selected id as the description and turns hasReset on exactly when the selected id
     * differs from the default. For example, "price_desc" against "popular" gives true.
     */
    private val sortingToUi = object : SortingToUiTransformer {
        override fun invoke(sorting: Sorting): FilterComponentUi<*> =
            FilterComponentUi.Sort("sort", sorting, sorting.selectedId, sorting.selectedId != sorting.defaultSelectedId)
    }

    private val resetter = FilterComponentUiResetterImpl(toUi, sortingToUi)

    @Test
    fun `a range goes back to its whole span`() {
        // The span is 10 to 900, and the user has narrowed it to 120–300.
        val price = ProductFilter.Range("price", "Price", max = 900f, maxSelected = 300f, min = 10f, minSelected = 120f)

        // After the reset the selection returns to the range's own min and max: 10 and 900.
        val reset = resetter(toUi(price)) as FilterComponentUi.RangeSlider

        assertEquals(10f, reset.payload.minSelected)
        assertEquals(900f, reset.payload.maxSelected)
    }

    @Test
    fun `a drop-down loses its choice and shows its placeholder again`() {
        val brand = ProductFilter.DropDown(
            "brand", "Brand", isMultiple = true, placeholder = "Any",
            variants = listOf(FilterVariant.Text("1", "Red"), FilterVariant.Text("2", "Blue")),
            selected = setOf("2", "1")
        )
        // The selected set lists "2" first, but the description reads "Red, Blue", which is the
        // order of the variants list and not of the set.
        val chosen = toUi(brand) as FilterComponentUi.DropDown
        assertEquals("Red, Blue", chosen.description)

        // The reset clears the selection, puts the placeholder "Any" back as the description and
        // hides the reset button.
        val reset = resetter(chosen) as FilterComponentUi.DropDown

        assertEquals(emptySet<String>(), reset.payload.selected)
        assertEquals("Any", reset.description)
        assertFalse(reset.hasReset)
    }

    @Test
    fun `sorting goes back to the default order`() {
        // This sorting starts away from its default, so the local transformer gives it hasReset =
        // true before the reset.
        val sorting = Sorting(selectedId = "price_desc", defaultSelectedId = "popular", variants = emptyList())

        // After the reset the selected id must equal defaultSelectedId, and the reset button must
        // be gone.
        val reset = resetter(sortingToUi(sorting)) as FilterComponentUi.Sort

        assertEquals("popular", reset.payload.selectedId)
        assertFalse(reset.hasReset)
    }
}
