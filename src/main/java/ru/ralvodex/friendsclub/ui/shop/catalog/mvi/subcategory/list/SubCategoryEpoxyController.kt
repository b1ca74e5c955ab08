/*
 * Builds the sub-category list with Epoxy from a SubCategoryList and a loading flag. Unless the
 * flag is exactly false, it shows a header placeholder and three placeholder rows. Otherwise it
 * shows a titled header and one row per category, with dividers between the rows. A row click is
 * pushed into eventRelay under an event code, and itemSelected filters, debounces and casts these
 * events into a SubCategory stream.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategoryList
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.items.Divider1ModelSecondaryColor_
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_

class SubCategoryEpoxyController: Typed2EpoxyController<SubCategoryList, Boolean>() {

    /**
     * Carries (event code, payload) pairs. A PublishRelay never terminates and delivers only to
     * subscribers present at the time of the event.
     */
    val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    override fun buildModels(data: SubCategoryList?, isLoading: Boolean?) {
        when {
            // A null isLoading counts as loading, so placeholders stay until the flag is
            // explicitly false.
            isLoading == false -> addContent(data?.title.orEmpty(), data?.categories)
            else -> addPlaceholders()
        }
    }

    private fun addPlaceholders() {
        SubCategoryHeaderPlaceholderModel_()
            .id("header placeholder")
            .addTo(this)
        (1..3).forEach { index ->
            SubCategoryItemPlaceholderModel_()
                .id("item placeholder $index")
                .addTo(this)
            // Dividers go only between placeholder rows, which gives two dividers for three rows.
            if (index != 3) Divider1ModelSecondaryColor_()
                .id("divider placeholder $index")
                .addTo(this)
        }
    }

    private fun addContent(title: String, categories: List<SubCategory>?) {
        SubCategoryHeaderModelViewModel_()
            .apply {
                id("header")
                name(title)
            }
            .addTo(this)

        // With 4 categories, dividers follow indexes 0, 1 and 2 because 3 > index, and none
        // follows the last row.
        val totalCategoriesCount = categories?.size ?: 0
        categories?.forEachIndexed { categoryIndex, category ->
            SubCategoryItemModelViewModel_()
                .apply {
                    // The id is built from the category id, so each row keeps the same model id
                    // across rebuilds.
                    id("category ${category.id}")
                    name(category.label)
                    productCount(category.productsCount)
                    clickItemListener(KeyedClickListener(category) {
                        eventRelay.accept(EVENT_CATEGORY_SELECTED to category)
                    })
                }
                .addTo(this)
            if (totalCategoriesCount - 1 > categoryIndex) Divider1Model_()
                .id("divider $categoryIndex")
                .addTo(this)
        }
    }

    fun itemSelected(): Observable<SubCategory> {
        // filterMapDebounce gets the event code and a 325 ms window. The cast to SubCategory
        // matches the payload sent by the click listener.
        return eventRelay
            .filterMapDebounce(EVENT_CATEGORY_SELECTED, 325L).cast(SubCategory::class.java)
    }

    companion object {
        private const val EVENT_CATEGORY_SELECTED = 1001
    }
}
