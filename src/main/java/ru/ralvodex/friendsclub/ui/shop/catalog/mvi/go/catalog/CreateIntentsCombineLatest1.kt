/*
 * Combines the latest cart and service into a ServiceContentUpdated. Its list state holds the
 * service's minimal requirements, titles and categories, the promotions mapped to UI items by the
 * presenter, and a localized heading read from resources.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.catalog.go.Service
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

internal class CreateIntentsCombineLatest1(
    val presenter: GoCatalogPresenter
): BiFunction<ShoppingCart, Service, ServiceContentUpdated> {
    override fun apply(shoppingCart: ShoppingCart, service: Service): ServiceContentUpdated {
        // Indexes cart items by productId so each promotion can find its cart entry; duplicate ids
        // keep the last item, and a null item list passes null on.
        val map = shoppingCart.items?.associateBy { it.productId }
        val promotionList = service.promotions.map { presenter.goProductItemToUiTransformer(it, map) }
        return ServiceContentUpdated(
            GoCatalogScreen.ListState(
                GoCatalogScreen.ServiceInfo(
                    service.minimalRequirements.minimalDeliveryTime,
                    service.minimalRequirements.minimalPrice,
                    service.minimalRequirements.maxWeight
                ),
                service.promotionsTitle,
                promotionList,
                service.promotionCategories,
                presenter.resourceReader.getString(R.string.spar_picked_for_you)
            )
        )
    }
}
