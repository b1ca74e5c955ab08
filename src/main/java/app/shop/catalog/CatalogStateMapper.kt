/*
 * Maps catalog loading states into their UI form, using the resource reader and promotion
 * transformer held by the presenter. Most kinds localize the error of any LceState. Kind 3 applies
 * mapErrorState instead. Kind 4 combines the shopping cart with the loaded category and promotion
 * data into a CategoryAndPromoState.
 */
package app.shop.catalog

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.MainCategoryAndPromo
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CategoryAndPromoState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CategoryAndPromoUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.MainPromotionListUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.PromotionToUiTransformerImpl

// Maps catalog loading states with the presenter's helpers; the mapping is chosen by kind.
class CatalogStateMapper(val presenter: CatalogPresenter, val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        // Kinds 0, 1, 2, 5, 6 and any unlisted kind all call localizeErrorState with the
        // presenter's resource reader; kind 2 only states a narrower type argument.
        0 -> (p1 as LceState<*>).localizeErrorState(presenter.resourceReader)
        1 -> (p1 as LceState<*>).localizeErrorState(presenter.resourceReader)
        2 -> (p1 as LceState<MainCategoryAndPromo?>).localizeErrorState(presenter.resourceReader)
        3 -> (p1 as LceState<MainCategoryAndPromo?>).mapErrorState(presenter.resourceReader)
        4 -> {
            // Loading flag and error come from the state half of the pair; the cart half supplies
            // only its items.
            val second = (p1 as Pair<ShoppingCart, LceState<MainCategoryAndPromo?>>).second
            CategoryAndPromoState(
                LceStateGeneric(
                    second.isLoading,
                    second.content?.let {
                        // The category list is kept as is and the promotion list is rebuilt by
                        // passing the cart items and the promotions to the presenter's
                        // transformer, which must be a PromotionToUiTransformerImpl or the cast
                        // throws.
                        CategoryAndPromoUi(
                            it.categoryList,
                            MainPromotionListUi(
                                it.promotionList.isExpanded,
                                it.promotionList.title,
                                (presenter.promotionToUiTransformer as PromotionToUiTransformerImpl)
                                    .invoke(p1.first.items, it.promotionList.promotions)
                            )
                        )
                    },
                    second.error
                )
            )
        }
        5 -> (p1 as LceState<*>).localizeErrorState(presenter.resourceReader)
        6 -> (p1 as LceState<*>).localizeErrorState(presenter.resourceReader)
        else -> (p1 as LceState<*>).localizeErrorState(presenter.resourceReader)
    }
}
