/*
 * Turns values emitted by reactive streams into screen actions, flags or domain objects for
 * several MVI screens, with each mapper instance bound to one branch by the index given at
 * construction. The class is itself a function from Any? to Any?, so it can be passed straight to
 * a map-style operator. On every emission, invoke reads caseIndex and returns that branch's
 * result. No state is shared between calls and caseIndex never changes, so one instance always
 * yields the same kind of output. Each branch relies on the caller to supply the expected input
 * type: a mismatched input makes the cast throw, while generic type arguments are not checked by
 * the cast.
 */
package app.callbacks

import go.FirstButtonClicked
import go.SecondButtonClicked

import java.math.BigDecimal

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.sale.PartnerNM
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ShoppingCartWithItemsDB
import ru.ralvodex.friendsclub.domain.apprate.AppRateModelImpl
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Coupon
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.DeliveryShop
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Location
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.TimeRange
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.dbToShippingAddress
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCardIssuingNetworkType
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toMoney
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toPaymentMethodType
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toProductUnitType
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.success.ScreenAction
import ru.ralvodex.friendsclub.ui.profile.mvi.main.FcmTokenChanged
import ru.ralvodex.friendsclub.ui.profile.mvi.main.OnBannerClick
import ru.ralvodex.friendsclub.ui.profile.mvi.main.RefreshSharedAccount
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowPurchaseHistory
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowScanGo
import ru.ralvodex.friendsclub.ui.profile.mvi.main.TransferBonusesClick
import ru.ralvodex.friendsclub.ui.profile.mvi.main.UpdateBanners
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsScreen.ViewState
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM
import ru.ralvodex.friendsclub.ui.shops.mvi.map.ApplyShopsFilter
import ru.ralvodex.friendsclub.ui.shops.mvi.map.AskForMapPermission
import ru.ralvodex.friendsclub.ui.shops.mvi.map.HideShopCard
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MapPermissionAsked
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MyLocationOnMapChanged
import ru.ralvodex.friendsclub.ui.shops.mvi.map.OpenSelectedShopDetails
import ru.ralvodex.friendsclub.ui.shops.mvi.map.SaveSelectedShop
import ru.ralvodex.friendsclub.ui.shops.mvi.map.ShowShopCard
import ru.ralvodex.friendsclub.ui.shops.mvi.map.UpdateLceState
import ru.ralvodex.friendsclub.ui.shops.mvi.map.UpdateLocation
import ru.ralvodex.friendsclub.ui.shops.mvi.map.UpdateShops

// Shared mapping function; caseIndex selects which stream value is turned into which action or result.
@Suppress("UNCHECKED_CAST")
class MviActionMapper(
  val caseIndex: Int
) : (Any?) -> Any? {
  /**
   * The return type is Any?, so callers must treat the result as the type their chosen branch
   * produces, and the compiler cannot check this.
   */
  override fun invoke(it: Any?): Any? {
    // Branches that return a fixed object ignore the input, so any value, including null, is
    // accepted for them.
    return when(caseIndex) {
      // Index 0 and the other fixed-object branches (2, 4, 6, 9, 13 to 16, 18, 19, 21 to 24)
      // return the same object for every emission, which turns any emission into a trigger.
      0 ->  RefreshSharedAccount
      // Gives true only when the state is content and its content is non-null. A content state
      // holding null, or any other state, gives false, and a null input makes the cast throw.
      1 ->  (it as LceState<*>).isContent && it.content != null
      2 ->  ShowScanGo
      // Content is cast unchecked to a list of any element type, and null content becomes an empty
      // list. For example, a state with null content yields UpdateBanners with an empty list,
      // while content that is not a List fails the cast.
      3 ->  UpdateBanners((it as LceState<*>).content as List<Nothing>? ?: emptyList())
      4 ->  ShowPurchaseHistory
      // The input must be a non-null Int; null or any other type throws at the cast.
      5 ->  OnBannerClick(id = it as Int)
      6 ->  TransferBonusesClick
      // A null input throws at the cast, so the upstream stream must emit only non-null tokens.
      7 ->  FcmTokenChanged(token = it as String)
      // Only an exact, case-sensitive "CALSALIO" entry gives true; an empty set gives false.
      8 ->  (it as Set<String>).contains("CALSALIO")
      9 ->  MyLocationOnMapChanged
      10 ->  ShowShopCard(shop = it as ShopUM)
      // Only the outer List type is checked here; elements are not verified as ShopUM until a
      // consumer reads them.
      11 ->  UpdateShops(shops = it as List<ShopUM>)
      // The List<ShopUM> type argument is unchecked, so any LceState passes this cast.
      12 ->  UpdateLceState(lceState = it as LceState<List<ShopUM>>)
      13 ->  ApplyShopsFilter
      14 ->  MapPermissionAsked
      15 ->  SaveSelectedShop
      16 ->  HideShopCard
      // A null location throws, so the upstream stream must not emit null.
      17 ->  UpdateLocation(location = it as GeoPoint)
      18 ->  OpenSelectedShopDetails
      19 ->  AskForMapPermission
      20 -> {
        // Only the first row is used and any further rows are ignored; an empty list or a null
        // first element both give ShoppingCartLive.Empty.
        val item = (it as List<ShoppingCartWithItemsDB?>).firstOrNull()
        // Most nullable DB fields stay null in the domain cart, with these exceptions. Opening
        // hours need both opening and closing time, otherwise they are null. The shipping method's
        // assemblyPrice falls back to BigDecimal.ZERO, deliveryAvailable falls back to false, and
        // currency is always RUB. Null coupons stay null rather than becoming an empty list. The
        // dictionary is built with associate, so duplicate field names keep the last value, e.g.
        // two entries named x with values 1 and 2 give x to 2.
        if (item != null) ShoppingCartLive.Data(
            shoppingCart = ShoppingCart(
                id = item.shoppingCartDB.shoppingCartId,
                currency = Currency.RUB,
                totalPrice = item.shoppingCartDB.totalPrice?.toMoney(),
                discountTotalPrice = item.shoppingCartDB.discountTotalPrice?.toMoney(),
                minTotalPrice = item.shoppingCartDB.minTotalPrice.toMoney(),
                description = item.shoppingCartDB.description,
                estimatedDelivery = item.shoppingCartDB.estimatedDelivery,
                deliveryShop = (item.shoppingCartDB.deliveryShop)?.let { deliveryShopDB ->
                  DeliveryShop(
                      id = deliveryShopDB.id,
                      name = deliveryShopDB.name,
                      address = deliveryShopDB.address.dbToShippingAddress(),
                      phone = deliveryShopDB.phone,
                      location = Location(
                          latitude = deliveryShopDB.latitude,
                          longitude = deliveryShopDB.longitude
                      ),
                      openingHours = deliveryShopDB.openingTime?.let { openingTime ->
                        deliveryShopDB.closeTime?.let { closeTime ->
                          TimeRange(
                              start = openingTime,
                              end = closeTime
                          )
                        }
                      },
                      description = deliveryShopDB.description,
                      iconUrl = deliveryShopDB.iconUrl
                  )
                },
                coupons = (item.shoppingCartDB.coupons)?.map { couponCode -> Coupon(couponCode) },
                shippingMethod = item.shoppingCartDB.shippingMethod?.let { shippingMethodDB ->
                  ShippingMethod(
                      type = shippingMethodDB.type,
                      name = shippingMethodDB.name,
                      price = shippingMethodDB.price,
                      isAvailable = shippingMethodDB.isAvailable,
                      assemblyPrice = shippingMethodDB.assemblyPrice ?: BigDecimal.ZERO,
                      dictionary = shippingMethodDB.dictionary?.items?.associate { keyVal -> keyVal.fieldName to keyVal.value }
                  )
                },
                replacementOption = item.shoppingCartDB.replacementOption?.let { replacementOptionDB ->
                  ReplacementOption(
                      type = replacementOptionDB.type,
                      description = replacementOptionDB.description,
                      minPackage = replacementOptionDB.minPackage
                  )
                },
                shippingAddress = item.shoppingCartDB.shippingAddress?.dbToShippingAddress(),
                shippingDateTime = item.shoppingCartDB.shippingDateTime?.let { shippingDateTimeDB ->
                  ShippingDateTime(
                      date = shippingDateTimeDB.date,
                      time = ShippingTime(
                          start = shippingDateTimeDB.time.start,
                          end = shippingDateTimeDB.time.end
                      )
                  )
                },
                items = item.items.map { itemDB ->
                  CartItem(
                      id = itemDB.itemId,
                      productId = itemDB.productId,
                      name = itemDB.name,
                      cartProductUnit = itemDB.cartProductUnit.let { productMeasureUnitDB ->
                    ProductMeasureUnit(
                        currentType = productMeasureUnitDB.currentType.toProductUnitType(),
                        units = productMeasureUnitDB.units.map { productUnitDB ->
                          ProductUnit(
                              maxQuantity = productUnitDB.maxQuantity,
                              minQuantity = productUnitDB.minQuantity,
                              step = productUnitDB.step,
                              type = productUnitDB.type.toProductUnitType(),
                              weightByStep = productUnitDB.weightByStep
                          )
                        }
                    )
                  },
                      image = itemDB.image,
                      quantity = itemDB.quantity,
                      price = itemDB.price.let { productPriceDb ->
                    ProductPrice(
                        value = productPriceDb.value,
                        discount = productPriceDb.discount
                    )
                  },
                      isAvailable = itemDB.isAvailable,
                      isAlcohol = itemDB.isAlcohol
                  )
                },
                paymentMethod = item.shoppingCartDB.paymentMethod?.let { paymentMethodDB ->
                  when(paymentMethodDB.type.toPaymentMethodType()) {
                    // returnUrl must be present, or the !! operator throws NullPointerException
                    // and the whole mapping fails; failUrl may stay null.
                    PaymentMethodType.CARD -> PaymentMethod.Card(
                        returnUrl = paymentMethodDB.returnUrl!!,
                        failUrl = paymentMethodDB.failUrl
                    )
                    // Both encrypted and sign are required; either one being null throws.
                    PaymentMethodType.WALLET -> PaymentMethod.Wallet(
                        encrypted = paymentMethodDB.encrypted!!,
                        sign = paymentMethodDB.sign!!
                    )
                    // All four binding fields must be present; the issuing network value is
                    // converted only after its own null check.
                    PaymentMethodType.BINDED_CARD -> PaymentMethod.BindedCard(
                        bindingId = paymentMethodDB.bindingId!!,
                        maskedPan = paymentMethodDB.maskedPan!!,
                        expiryDate = paymentMethodDB.expiryDate!!,
                        cardIssuingNetworkType = paymentMethodDB.cardIssuingNetworkType!!.toCardIssuingNetworkType()
                    )
                    // merchantId must be non-null, or the mapping throws.
                    PaymentMethodType.GOOGLE_PAY -> PaymentMethod.GooglePay(
                        merchantId = paymentMethodDB.merchantId!!
                    )
                    // These two types carry no data, so no further DB fields are read for them.
                    PaymentMethodType.CARD_ON_DELIVERY -> PaymentMethod.CardOnDelivery
                    PaymentMethodType.SBP -> PaymentMethod.Sbp
                    // An UNKNOWN type, or one that maps to null, gives a null payment method
                    // instead of an error, so the cart is still built.
                    PaymentMethodType.UNKNOWN,
                    null -> null
                  }
                },
                customer = Customer(
                    fullName = item.shoppingCartDB.customer.fullName,
                    phone = item.shoppingCartDB.customer.phone,
                    email = item.shoppingCartDB.customer.email
                ),
                deliveryAvailable = item.shoppingCartDB.deliveryAvailable ?: false,
                productsLimit = item.shoppingCartDB.productsLimit,
                shippingPrice = item.shoppingCartDB.shippingPrice?.toMoney(),
              assemblyPrice = item.shoppingCartDB.assemblyPrice?.toMoney(),
                weightLimit = item.shoppingCartDB.weightLimit
            )
        ) else ShoppingCartLive.Empty
      }
      // Any emission becomes the close action.
      21 ->  ScreenAction.Close
      22 ->  SecondButtonClicked
      23 ->  FirstButtonClicked
      // Indexes 22 and 24 both return SecondButtonClicked, so either index gives the same trigger.
      24 ->  SecondButtonClicked
      // Wraps the state unchanged; the Boolean type argument is unchecked, so a state with other
      // content passes this cast.
      25 ->  AppRateModelImpl.Action.SetOpenedRegisterState(it as LceState<Boolean>)
      // Reads Id from the partner model; a null or non-PartnerNM input throws.
      26 ->  (it as PartnerNM).Id
      27 ->  (it as PartnerNM).Name
      // Unwraps the state field of the settings ViewState. Any index outside 0 to 28 falls to the
      // else branch, which returns the input cast to String and throws for null or non-String
      // input.
      28 ->  (it as ViewState).state
      else ->  it as String
    }
  }
}
