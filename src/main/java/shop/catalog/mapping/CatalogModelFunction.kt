/*
 * Function object that works on a SparGoCatalogModelImpl, with kind choosing what to do with the
 * argument. Kinds 0, 1 and any value other than 2 cast the argument to ProductListParams and
 * return the result of loadProducts. Kind 2 takes a MarketPlace and, when it has a go service,
 * stores that service's name in the app preferences under SPAR_GO_SHOP_NAME; it then returns Unit.
 */
package shop.catalog.mapping

import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.util.MarketPlaceConfigImpl

public final class CatalogModelFunction(
    @JvmField public val model: SparGoCatalogModelImpl,
    @JvmField public val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> return model.loadProducts(value as ProductListParams)
            1 -> return model.loadProducts(value as ProductListParams)
            2 -> {
                // Stores the name of the "go" service of the market place, if it has one.
                val selectedShop = (value as MarketPlace).services.firstOrNull { it.serviceId == MarketPlaceService.ServiceId.go }
                // A market place without a go service writes nothing, but Unit is still returned.
                if (selectedShop != null) {
                    // The config and its preferences are cast to the concrete impl classes, so
                    // other implementations fail with a ClassCastException.
                    val config: MarketPlaceConfig = model.marketPlaceConfig
                    ((config as MarketPlaceConfigImpl).appPreferences as AndroidAppPreferencesImpl).putString("SPAR_GO_SHOP_NAME", selectedShop.serviceName)
                }
                return Unit
            }
            else -> return model.loadProducts(value as ProductListParams)
        }
    }
}
