/*
 * Turns one stream value into the next according to a numeric id fixed at construction. Ids 0 to 2
 * run network-to-domain mappers, 20 builds Shop objects from a shops response, 19 reduces shops to
 * their partners, and the rest wrap the input into MVI actions for the sale pager, the preferred
 * sales screen, the scan-and-go bucket and onboarding. Because the class is itself an (Any?) ->
 * Any? function, an instance can be passed wherever such a function is expected. Most branches
 * cast the untyped input, so each id must be paired with the input type its branch expects.
 */
package app.mappers2

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductsResponseNM
import ru.ralvodex.friendsclub.data.network.models.favorite.FavoriteResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.details.ProductDetailsResponseNM
import ru.ralvodex.friendsclub.data.network.models.shops.AllShopsResponseNM
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardingsImpl
import ru.ralvodex.friendsclub.domain.sale.entities.SalePage
import ru.ralvodex.friendsclub.repository.datamappers.requireField
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toFavoriteResponse
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductDetail
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductListWithCategories
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.FavouriteClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.SelectPage
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.UpdateHavePreferredSales
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.UpdateSales
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.AnalyticsScroll
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.BannerClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.OpenDetailsAction
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PromotionBackdropClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PromotionBackdropDismissed
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.RefreshAction
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.UpdateStateAction

/**
 * Mapping function shared by several streams; [id] selects which mapping is applied.
 */
class ActionMapperFunction(@JvmField val id: Int) : (Any?) -> Any? {
    /**
     * A wrong input type fails the cast with an exception, while ids that ignore the input, such
     * as 6 or 22, accept anything, null included.
     */
    override fun invoke(input: Any?): Any? {
        // Ids outside 0..28, negative ones included, fall to the else branch, which returns true
        // only when the input is SalePage.PREFERRED.
        return when (id) {
            0 -> (input as FavoriteResponseNM).toFavoriteResponse()
            1 -> (input as ProductDetailsResponseNM).toProductDetail()
            2 -> (input as ProductsResponseNM).toProductListWithCategories()
            // castTo takes its target type from the parameter type of the action it feeds, here
            // UpdateSales.
            3 -> UpdateSales(input.castTo())
            4 -> UpdateHavePreferredSales(input as Boolean)
            5 -> SelectPage(input as SalePage)
            6 -> FavouriteClicked
            7 -> DeeplinkEvent(input as DeeplinkData)
            // Ids 8 to 17 build scan-and-go bucket actions.
            8 -> DraneVanScreenModelImpl.Action.AvailableMethods(input.castTo())
            // Ids 9 and 10 produce the same action, as do ids 11 and 17.
            9 -> DraneVanScreenModelImpl.Action.PurchaseAction(input.castTo())
            10 -> DraneVanScreenModelImpl.Action.PurchaseAction(input.castTo())
            11 -> DraneVanScreenModelImpl.Action.DoNothing
            12 -> DraneVanScreenModelImpl.Action.OrderStatusAction(input.castTo())
            13 -> DraneVanScreenModelImpl.Action.PaymentMethodsUpdatedAction(input.castTo())
            14 -> DraneVanScreenModelImpl.Action.TokenAction(input.castTo())
            15 -> DraneVanScreenModelImpl.Action.UserInfoUpdatedAction(input.castTo())
            16 -> DraneVanScreenModelImpl.Action.CloneBucketAction(input.castTo())
            17 -> DraneVanScreenModelImpl.Action.DoNothing
            18 -> ModelOnboardingsImpl.Action.SetPelmeDorNeverShowAgainState(input as Boolean)
            // Keeps each partner once, by the partner's equals, in order of first appearance.
            19 -> input.castTo<List<Shop>>().map { shop -> shop.partner }.distinct()
            20 -> {
                // Required fields are checked before use, FullName alone falls back to an empty
                // string, and the other optional fields pass through as they are, null included.
                val response = input as AllShopsResponseNM
                val value = response.value
                requireField(value, "value")
                // Each element of value becomes one Shop, so the result has the response's size
                // and order.
                value!!.map { shopNm ->
                    val shopId = shopNm.Id
                    // Each !! below follows its requireField check, and a field that is still null
                    // there throws NullPointerException.
                    requireField(shopId, "Id")
                    val isActive = shopNm.IsActive
                    requireField(isActive, "IsActive")
                    val fullName = shopNm.FullName ?: ""
                    val partnerId = shopNm.PartnerId
                    requireField(partnerId, "PartnerId")
                    val partnerName = shopNm.PartnerName
                    requireField(partnerName, "PartnerName")
                    val partner = Shop.Partner(partnerId!!, partnerName!!)
                    Shop(
                        shopId!!,
                        isActive!!,
                        fullName,
                        partner,
                        shopNm.Description,
                        shopNm.Address,
                        shopNm.Phone,
                        shopNm.Latitude,
                        shopNm.Longitude,
                        shopNm.OpeningTimeCode,
                        shopNm.ClosingTimeCode,
                        shopNm.CityName,
                        shopNm.IconUrl
                    )
                }
            }
            // Ids 21 to 28 wrap the input into actions of the preferred sales screen.
            21 -> UpdateStateAction(input.castTo())
            22 -> AnalyticsScroll
            23 -> RefreshAction
            24 -> OpenDetailsAction(input as Sale)
            25 -> BannerClicked(input as Int)
            26 -> PromotionBackdropClicked(input as Int)
            27 -> PromotionBackdropDismissed
            // Fully qualified because the pager's DeeplinkEvent, imported above, has the same
            // simple name.
            28 -> ru.ralvodex.friendsclub.ui.sale.mvi.preferred.DeeplinkEvent(input as DeeplinkData)
            else -> (input as SalePage) == SalePage.PREFERRED
        }
    }
}

// Cast for generic stream values; the type expected at the call site supplies the runtime check.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.castTo(): T = this as T
