/*
 * Builds the vertical category list: an optional promo row with a divider comes first, then every
 * category row followed by its own divider. Each row's click pushes a pair of the selection code
 * and the clicked category into one relay, which the static click helpers below share.
 * itemSelected reads that relay through filterMapDebounce with the selection code and 325L, then
 * casts the result to MainCategory, so callers subscribe to it rather than to the rows.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.vertical

import android.view.View
import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.items.Divider1ModelSecondaryColor_
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_

/**
 * Calling setData(list, promo) runs buildModels; either argument may be null, which skips its
 * rows.
 */
class CategoryListEpoxyController : Typed2EpoxyController<List<MainCategory>?, MainCategory?>() {

    /**
     * A PublishRelay keeps no past values, so clicks made before itemSelected is subscribed are
     * not delivered.
     */
    private val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    public override fun buildModels(categoryList: List<MainCategory>?, promo: MainCategory?) {
        promo?.let { category ->
            add(CategoryListItemPromoModelViewModel_().apply {
                id("category ${category.id}")
                // A category without a label throws here and stops the whole build.
                name(category.label ?: throw IllegalArgumentException("name cannot be null"))
                image(category.listImage)
                productCount(category.productsCount)
                clickListener(KeyedClickListener(category) { eventRelay.accept(EVENT_CATEGORY_SELECTED to category) })
            })
            add(Divider1Model_().apply {
                id("divider promo")
            })
        }
        categoryList?.forEachIndexed { index, category ->
            add(CategoryListItemSimpleModelViewModel_().apply {
                id("category ${category.id}")
                name(category.label ?: throw IllegalArgumentException("name cannot be null"))
                image(category.listImage)
                productCount(category.productsCount)
                clickListener(KeyedClickListener(category) { eventRelay.accept(EVENT_CATEGORY_SELECTED to category) })
            })
            add(Divider1ModelSecondaryColor_().apply {
                // Divider ids use the row index, e.g. divider 0 and divider 1, so they stay apart
                // from the single divider promo id.
                id("divider $index")
            })
        }
    }

    fun itemSelected(): Observable<MainCategory> =
        eventRelay
            .filterMapDebounce(EVENT_CATEGORY_SELECTED, 325L).cast(MainCategory::class.java)

    companion object {
        private const val EVENT_CATEGORY_SELECTED = 1001

        // The promo and category row clicks as CategoryClickListener runs them: both select the
        // clicked category.
        @JvmStatic
        fun onPromoClicked(controller: CategoryListEpoxyController, category: MainCategory, view: View) =
            controller.eventRelay.accept(EVENT_CATEGORY_SELECTED to category)

        @JvmStatic
        fun onCategoryClicked(controller: CategoryListEpoxyController, category: MainCategory, view: View) =
            controller.eventRelay.accept(EVENT_CATEGORY_SELECTED to category)
    }
}
