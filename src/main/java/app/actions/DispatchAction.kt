/*
 * Implements an RxJava `Action` that carries out one of five deferred side effects, chosen by the
 * integer `taskType`. `run()` casts `target` to the receiver class that the branch expects and
 * `argument` to its payload type. It then writes a PIN into secured preferences, re-emits a
 * history filter, stores a shopping cart as database records, saves push sleep times, or updates a
 * wallet key. The only state is the three constructor values, which each `run()` re-reads, so one
 * instance can be run more than once. The caller must pair each `taskType` with the matching
 * target and argument types, or a cast throws `ClassCastException` out of `run()`.
 */
package app.actions

import kotlinx.coroutines.runBlocking
import com.galnedex.wallet.rx.WalletRx
import io.reactivex.functions.Action
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.data.storage.db.shop.model.product.ProductPriceDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.product.unit.ProductMeasureUnitDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.product.unit.ProductUnitDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingDateTimeDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingMethodDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingStoreDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingTimeDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.CartItemDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.CustomerDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.PaymentMethodDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ReplacementOptionDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ShoppingCartDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ShoppingCartWithItemsDB
import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.HistoryFilterPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareUserSetting
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepositoryImpl
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toProductUnitTypeDB
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingAddressDB
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepositoryImpl

/**
 * Runs one of several deferred tasks, chosen by [taskType], on [target] with [argument].
 */
class DispatchAction(
    val taskType: Int,
    val target: Any,
    val argument: Any,
) : Action {
    /**
     * Any exception thrown here (failed cast, parse error, missing relay, wallet failure) leaves
     * `run()` unhandled and goes to whatever invokes the `Action`.
     */
    override fun run() {
        // Values 0 to 3 select their own branches; every other value, including negatives (for
        // example 7 or -1), falls to the wallet branch at the end.
        when (taskType) {
            // Stores the string argument as the biometric PIN.
            0 -> {
                val self = target as BiometricRepositoryImpl
                val arg = argument as String
                // The secured preferences are reached through a cast to the concrete
                // implementation, because the underlying `preferences` object is read from that
                // class.
                val preferences = self.securedPreferences as SecuredAppPreferencesImpl
                // The value is written through an editor and only takes effect once the editor's
                // `apply()` call below runs.
                val editor = preferences.preferences.edit()
                editor.putString("biometric_pin", arg)
                editor.apply()
            }
            // Pushes the current stored filter of one `FilterType` to the relay that observers of
            // that type listen on.
            1 -> {
                val self = target as HistoryFilterPersistenceImpl
                val arg = argument as FilterType
                // `getValue` throws `NoSuchElementException` if `relays` has no entry for this
                // `FilterType`; otherwise the relay receives whatever `getFilter` returns for the
                // same type.
                self.relays.getValue(arg).accept(self.getFilter(arg))
            }
            // Converts a domain `ShoppingCart` into its database form and replaces the stored cart
            // with it.
            2 -> {
                val self = target as ShoppingCartDataSourceImpl
                val arg = argument as ShoppingCart
                // The cart row's `id` and each item's `shoppingCartCreatorId` both take
                // `shopId.value`, which ties the items to the cart. Only the `amount` of each
                // price object is stored. Optional parts map to null when absent, while
                // `minTotalPrice` and `customer` are read without null checks. A null item list is
                // stored as an empty list, so an earlier cart's items are not carried over by this
                // call.
                self.shopDatabase.shoppingCartDao
                    .replace(
                        ShoppingCartWithItemsDB(
                            shoppingCartDB = ShoppingCartDB(
                                id = self.shopId.value,
                                shoppingCartId = arg.id,
                                totalPrice = arg.totalPrice?.amount,
                                shippingPrice = arg.shippingPrice?.amount,
                                assemblyPrice = arg.assemblyPrice?.amount,
                                weightLimit = arg.weightLimit,
                                productsLimit = arg.productsLimit,
                                deliveryAvailable = arg.deliveryAvailable,
                                discountTotalPrice = arg.discountTotalPrice?.amount,
                                minTotalPrice = arg.minTotalPrice.amount,
                                description = arg.description,
                                estimatedDelivery = arg.estimatedDelivery,
                                coupons = arg.coupons?.map { it.code },
                                shippingMethod = arg.shippingMethod?.let { method ->
                                    ShippingMethodDB(
                                        type = method.type,
                                        name = method.name,
                                        price = method.price,
                                        isAvailable = method.isAvailable,
                                        assemblyPrice = method.assemblyPrice,
                                        dictionary = method.dictionary?.let { dict ->
                                            ShippingMethodDB.Dictionary(
                                                items = dict.map { (code, name) -> ShippingMethodDB.DictionaryItem(code, name) },
                                            )
                                        },
                                    )
                                },
                                replacementOption = arg.replacementOption?.let {
                                    // The replacement option is copied field for field, and a null
                                    // option stays null.
                                    ReplacementOptionDB(
                                        type = it.type,
                                        description = it.description,
                                        minPackage = it.minPackage,
                                    )
                                },
                                shippingAddress = arg.shippingAddress?.toShippingAddressDB(),
                                shippingDateTime = arg.shippingDateTime?.let { dateTime ->
                                    ShippingDateTimeDB(
                                        date = dateTime.date,
                                        time = ShippingTimeDB(
                                            start = dateTime.time.start,
                                            end = dateTime.time.end,
                                        ),
                                    )
                                },
                                paymentMethod = arg.paymentMethod?.let { method ->
                                    when (method) {
                                        is PaymentMethod.Card ->
                                            PaymentMethodDB(
                                                type = method.type.type,
                                                returnUrl = method.returnUrl,
                                                failUrl = method.failUrl,
                                                merchantId = null,
                                                bindingId = null,
                                                maskedPan = null,
                                                expiryDate = null,
                                                cardIssuingNetworkType = null,
                                                encrypted = null,
                                                sign = null,
                                            )

                                        is PaymentMethod.GooglePay ->
                                            PaymentMethodDB(
                                                type = method.type.type,
                                                returnUrl = null,
                                                failUrl = null,
                                                merchantId = method.merchantId,
                                                bindingId = null,
                                                maskedPan = null,
                                                expiryDate = null,
                                                cardIssuingNetworkType = null,
                                                encrypted = null,
                                                sign = null,
                                            )

                                        // `Sbp` and `CardOnDelivery` are matched by equality
                                        // rather than with `is`, and neither carries extra data.
                                        // Only `type` is filled, and every other column stays
                                        // null. Each payment variant fills only its own columns:
                                        // `Card` fills the return and fail URLs, `GooglePay` fills
                                        // `merchantId`, `BindedCard` fills the binding and card
                                        // fields, and `Wallet` fills `encrypted` and `sign`.
                                        PaymentMethod.Sbp,
                                        PaymentMethod.CardOnDelivery ->
                                            PaymentMethodDB(
                                                type = method.type.type,
                                                returnUrl = null,
                                                failUrl = null,
                                                merchantId = null,
                                                bindingId = null,
                                                maskedPan = null,
                                                expiryDate = null,
                                                cardIssuingNetworkType = null,
                                                encrypted = null,
                                                sign = null,
                                            )

                                        is PaymentMethod.BindedCard ->
                                            PaymentMethodDB(
                                                type = method.type.type,
                                                returnUrl = null,
                                                failUrl = null,
                                                merchantId = null,
                                                bindingId = method.bindingId,
                                                maskedPan = method.maskedPan,
                                                expiryDate = method.expiryDate,
                                                cardIssuingNetworkType = method.cardIssuingNetworkType.type,
                                                encrypted = null,
                                                sign = null,
                                            )
                                        is PaymentMethod.Wallet ->
                                            PaymentMethodDB(
                                                type = method.type.type,
                                                returnUrl = null,
                                                failUrl = null,
                                                merchantId = null,
                                                bindingId = null,
                                                maskedPan = null,
                                                expiryDate = null,
                                                cardIssuingNetworkType = null,
                                                encrypted = method.encrypted,
                                                sign = method.sign,
                                            )
                                    }
                                },
                                customer = arg.customer.let {
                                    // `customer` is used without a null check, so the cart always
                                    // stores a `CustomerDB` with name, phone and email.
                                    CustomerDB(
                                        fullName = it.fullName,
                                        phone = it.phone,
                                        email = it.email,
                                    )
                                },
                                deliveryShop = arg.deliveryShop?.let {
                                    // The pickup store is flattened for storage. Its location
                                    // splits into latitude and longitude, and its address goes
                                    // through the same `toShippingAddressDB` mapper as the cart's
                                    // shipping address. When `openingHours` is null, both
                                    // `openingTime` and `closeTime` are stored as null.
                                    ShippingStoreDB(
                                        id = it.id,
                                        name = it.name,
                                        address = it.address.toShippingAddressDB(),
                                        phone = it.phone,
                                        latitude = it.location.latitude,
                                        longitude = it.location.longitude,
                                        openingTime = it.openingHours?.start,
                                        closeTime = it.openingHours?.end,
                                        description = it.description,
                                        iconUrl = it.iconUrl,
                                    )
                                },
                            ),
                            items = arg.items?.map { productDb ->
                                CartItemDB(
                                    itemId = productDb.id,
                                    shoppingCartCreatorId = self.shopId.value,
                                    productId = productDb.productId,
                                    name = productDb.name,
                                    image = productDb.image,
                                    quantity = productDb.quantity,
                                    price = ProductPriceDB(productDb.price.discount, productDb.price.value),
                                    isAvailable = productDb.isAvailable,
                                    isAlcohol = productDb.isAlcohol,
                                    cartProductUnit = productDb.cartProductUnit.let { unit ->
                                        ProductMeasureUnitDB(
                                            currentType = unit.currentType.toProductUnitTypeDB(),
                                            units = unit.units.map {
                                                // Each available unit is copied with its quantity
                                                // bounds, step and weight per step. Its type is
                                                // converted the same way as `currentType`.
                                                ProductUnitDB(
                                                    maxQuantity = it.maxQuantity,
                                                    minQuantity = it.minQuantity,
                                                    step = it.step,
                                                    type = it.type.toProductUnitTypeDB(),
                                                    weightByStep = it.weightByStep
                                                )
                                            }
                                        )
                                    }
                                )
                            } ?: emptyList(),
                        )
                    )
            }
            // Saves the user's sleep window in push persistence and then publishes it on
            // `settingChanges`.
            3 -> {
                val self = target as PushsettingRepositoryImpl
                // `sleepStart` and `sleepEnd` must be ISO local times: "23:00" and "07:30:15" both
                // parse, but "7pm" throws `DateTimeParseException`. In that case the end time is
                // not saved and nothing is published.
                val arg = argument as MiddlewareUserSetting
                (self.pushPersistence as PushPersistenceImpl).saveSleepStart(
                    DateTimeFormatter.ISO_LOCAL_TIME.parse(arg.sleepStart, LocalTime.FROM)
                )
                // This reference is used for the end time and for reading both values back.
                val persistence = self.pushPersistence as PushPersistenceImpl
                persistence.saveSleepEnd(
                    DateTimeFormatter.ISO_LOCAL_TIME.parse(arg.sleepEnd, LocalTime.FROM)
                )
                // The pair is read from the persistence only after both saves, so it is emitted
                // once the new start and end have been written rather than taken straight from
                // `arg`.
                self.settingChanges
                    .accept(
                        persistence.sleepStart to
                            persistence.sleepEnd
                    )
            }
            else -> {
                // This fallback branch treats the target as a `WalletRx` and the argument as the
                // client public key.
                val self = this.target as WalletRx
                val arg = this.argument as String
                // `runBlocking` holds the thread that runs this `Action` until the suspending key
                // update finishes, and any exception from the update leaves `run()`.
                runBlocking { self.wallet.updateClientPublicKey(arg) }
            }
        }
    }
}
