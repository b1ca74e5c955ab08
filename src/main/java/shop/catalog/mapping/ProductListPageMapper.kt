/*
 * Function object that appends a newly loaded page to the previous product list. The products of
 * previous come first, then the page's products. The result is a copy of the page that keeps the
 * previous categories. The two branches are identical except that kind 0 emits Action types and
 * every other kind emits ProductListAction types.
 */
package shop.catalog.mapping

import io.reactivex.Observable
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Action
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListAction

// Appends a loaded page to the previous product list.
public final class ProductListPageMapper(
    model: ReactiveModel<*, *, *>,
    @JvmField public val previous: ProductListWithCategories,
    @JvmField public val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        val event = value as ProductListWithCategories
        when (kind) {
            0 -> {
                val items = previous.products
                val items2 = event.products
                // Presized to the combined length: 20 previous and 20 new products give a capacity
                // of 40, in that order.
                val arrayList = ArrayList<ProductItem>(items.size + items2.size)
                arrayList.addAll(items)
                arrayList.addAll(event.products)
                // All other fields come from the new page, but categories come from previous.
                val grown = LceStateGeneric.content(event.copy(categories = previous.categories, products = arrayList))
                // Observable.just emits in argument order, so the loading state is set to content
                // before the list update.
                return Observable.just(Action.NextPageLoadingStateUpdate(LceStateGeneric.content(Unit)), Action.ProductListUpdate(grown))
            }
            else -> {
                val items3 = previous.products
                val items4 = event.products
                val arrayList2 = ArrayList<ProductItem>(items3.size + items4.size)
                arrayList2.addAll(items3)
                arrayList2.addAll(event.products)
                // Built the same way as in kind 0, for the ProductListAction types.
                val grown2 = LceStateGeneric.content(event.copy(categories = previous.categories, products = arrayList2))
                // The same two-step emission order as kind 0: loading state first, then the list
                // update.
                return Observable.just(ProductListAction.NextPageLoadingStateUpdate(LceStateGeneric.content(Unit)), ProductListAction.ProductListUpdate(grown2))
            }
        }
    }
}
