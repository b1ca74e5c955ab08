/*
 * Builds the category grid from a list of categories plus an optional promo category, putting the
 * promo first and the categories after it in list order. Each item's click pushes an
 * (EVENT_CATEGORY_SELECTED, category) pair into eventRelay, and itemSelected turns that stream
 * back into categories.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

class CategoryGridEpoxyController : Typed2EpoxyController<List<MainCategory>, MainCategory>() {

  @JvmField
  val eventRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create()

  /**
   * Passes the relay through filterMapDebounce with the event key and 325, then casts each result
   * to MainCategory.
   */
  fun itemSelected(): Observable<MainCategory> = eventRelay.filterMapDebounce(EVENT_CATEGORY_SELECTED, 325L).cast(MainCategory::class.java)

  public override fun buildModels(categoryList: List<MainCategory>?, promo: MainCategory?) {
    // A null promo or a null list adds nothing, so buildModels(null, null) gives an empty grid.
    promo?.let(::promoItem)
    categoryList?.forEach(::categoryItem)
  }

  private fun promoItem(category: MainCategory) {
    add(CategoryGridItemPromoModelViewModel_().apply {
      // The "promo " and "category " prefixes keep the ids distinct when the same category also
      // appears as the promo.
      id("promo ${category.id}")
      // The promo item spans two columns
      spanSizeOverride { _, _, _ -> 2 }
      name(category.label)
      image(category.gridImage)
      clickListener(KeyedClickListener(category) { eventRelay.accept(EVENT_CATEGORY_SELECTED to category) })
    })
  }

  private fun categoryItem(category: MainCategory) {
    add(CategoryGridItemSimpleModelViewModel_().apply {
      id("category ${category.id}")
      spanSizeOverride { _, _, _ -> 1 }
      name(category.label)
      image(category.gridImage)
      clickListener(KeyedClickListener(category) { eventRelay.accept(EVENT_CATEGORY_SELECTED to category) })
    })
  }

  companion object {
    private const val EVENT_CATEGORY_SELECTED = 1001

    // The spans the items above override: a promo takes two columns, a category one.
    @JvmStatic
    fun promoSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = 2

    @JvmStatic
    fun categorySpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = 1
  }
}
