/*
 * RxJava combiner that ignores the sort-and-filter action and returns the filter subcategories
 * from the latest product list state.
 */
package go.productlist

import io.reactivex.functions.BiFunction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction

class FilterSubcategoriesCombiner : BiFunction<SortAndFilterBarAction, LceStateGeneric<ProductListWithCategories, out Throwable>, Any> {
    override fun apply(t1: SortAndFilterBarAction, t2: LceStateGeneric<ProductListWithCategories, out Throwable>): Any {
        // When the state has no content, an empty list is returned, so downstream never gets null.
        return t2.content?.filterSubcategories ?: emptyList<Any>()
    }
}
