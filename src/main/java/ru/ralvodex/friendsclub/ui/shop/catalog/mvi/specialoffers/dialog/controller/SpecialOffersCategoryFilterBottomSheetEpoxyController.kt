/*
 * Builds one checkbox row model per category for the special offers filter sheet and forwards each
 * toggle to a host callback. Epoxy calls buildModels with the category list and the set of
 * selected ids. Each row is checked when its id is in that set. Each toggle reaches the listener
 * as (category id, checked). The host should call setItemChangedListener before users start
 * toggling rows.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.controller

import android.widget.CompoundButton
import com.airbnb.epoxy.Typed2EpoxyController
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities.SpecialOffersSimpleCategoryUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.models.SpecialOffersCategoryModelViewModel_

class SpecialOffersCategoryFilterBottomSheetEpoxyController(val isSparOnline: Boolean)
    : Typed2EpoxyController<List<SpecialOffersSimpleCategoryUi>?, Set<String>?>() {

    @JvmField
    var itemChangedListener: ((String, Boolean) -> Unit)? = null

    fun setItemChangedListener(listener: (String, Boolean) -> Unit) {
        itemChangedListener = listener
    }

    override fun buildModels(
        categories: List<SpecialOffersSimpleCategoryUi>?,
        selectedCategories: Set<String>?
    ) {
        // A null category list builds no rows, and a null selection leaves every row unchecked.
        // For example, selection {"a"} with categories a and b checks only a.
        categories?.forEach { categoryUi ->
            add(
                SpecialOffersCategoryModelViewModel_()
                    .id(categoryUi.id)
                    .itemText(categoryUi.label)
                    .itemQuantity(categoryUi.productsCount)
                    .isSparOnline(isSparOnline)
                    .checked((selectedCategories ?: setOf()).contains(categoryUi.id))
                    .itemCheckedChangeListener(KeyedCheckedChangeListener(categoryUi) { _: CompoundButton, checked ->
                        itemChangedListener?.invoke(categoryUi.id, checked)
                    })
            )
        }
    }
}
