/*
 * Runs one of several small jobs, chosen by the integer type. The jobs clear stored tables, read
 * or remove stored preferences, signal a relay, map domain entities to network request models,
 * check a picture's size and turn requests into actions. A caller builds the object with a source
 * and a type, then calls call(). The cast of source for that type decides what the result is, and
 * it is often Unit.
 */
package app.mapping

import db.AppDatabase
import java.util.concurrent.Callable
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.MainActivity
import ru.ralvodex.friendsclub.data.network.models.catalog.products.shoppingcart.ProductToShoppingCartNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.shoppingcart.ProductsToShoppingCartRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFeedbackRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingDateTimeNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingMethodsRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartItemStateNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartItemsStateRequestNM
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.DeliveryInitialRequestPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.catalog.products.shoppingcart.ProductToShoppingCart
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.profile.Feedback
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.profile.PictureState
import ru.ralvodex.friendsclub.domain.profile.SendMessageModelImpl
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingAction
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartAction
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepositoryImpl
import ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepositoryImpl

/**
 * The meaning of source depends on type; a source of the wrong class for its type throws
 * ClassCastException only when call runs. The merged class also held libraries' own tasks, which
 * are not kept here.
 */
class MappingCallable(val source: Any?, val type: Int) :
    Callable<Any?> {

    // The meaning of source depends on type; every other type value maps a screen event state update.
    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? = when (type) {
        // The !! throws NullPointerException when the activity's scope is null, before any banners
        // are cleared.
        1 -> {
            (source as MainActivity).scope!!.getInstance<AppDatabase>(AppDatabase::class.java).banners.clearAll()
            // Gives this branch a fixed Unit result, whatever clearAll returns.
            Unit
        }
        // A missing "biometric_pin" key yields an empty string, so this branch never returns null.
        2 -> ((source as BiometricRepositoryImpl).securedPreferences as SecuredAppPreferencesImpl)
            .preferences.getString("biometric_pin", null) ?: ""
        // The result is whatever accept returns.
        3 -> (source as DeliveryInitialRequestPersistenceImpl).requestRelay.accept(true)
        4 -> {
            // Walks from the model through its repository and persistence to the plain
            // preferences. A different implementation at any step throws ClassCastException.
            val sp = (((source as BiometricModelImpl).repository as BiometricRepositoryImpl).biometricSettingsPersistence as BiometricSettingsPersistenceImpl).preferences as AndroidAppPreferencesImpl
            // Removes the three biometric-related keys one after another. The branch then returns
            // Unit.
            sp.remove("allow_biometry")
            sp.remove("autologin_enabled")
            sp.remove("last_biometric_time")
            Unit
        }
        // The unchecked cast succeeds for any function. The function is invoked with a content
        // state carrying Unit, and its return value becomes the result.
        5 -> (source as (Any?) -> Any?).invoke(LceStateGeneric.content(Unit))
        // The third constructor argument is always passed as null.
        6 -> with(source as Feedback){MiddlewareFeedbackRequestNM(email, phone,null, firstName, lastName, title, description, picture,shopName, rating)}
        // Flattens the nested house zone fields next to the location.
        7 -> with(source as Address){ShippingAddressRequestNM(houseZone.flat, houseZone.entrance, houseZone.floor, location)}
        // Joins the one date with the start and end times. For example, a date with a start of
        // 10:00 gives that day at 10:00.
        8 -> with(source as ShippingDateTime) { ShippingDateTimeNM(LocalDateTime.of(date, time.start), LocalDateTime.of(date, time.end)) }
        9 -> ShippingMethodsRequestNM(
            when (source as ShippingMethodType) {
                ShippingMethodType.EXPRESS -> "express"
                ShippingMethodType.SELF -> "self"
                // NONE is sent as "courier", the same as COURIER.
                ShippingMethodType.COURIER, ShippingMethodType.NONE -> "courier"
            }
        )
        10 ->with(source as Customer){CustomerNM(fullName, phone, email)}
        // Each product's unit is encoded as 0 for PIECES and 1 for WEIGHT. Its quantity is
        // converted to Double.
        11 ->ProductsToShoppingCartRequestNM((source as List<ProductToShoppingCart>).map {
            ProductToShoppingCartNM(it.productId, when(it.measureUnitType) {
                ProductUnitType.PIECES -> 0
                ProductUnitType.WEIGHT -> 1
            }, it.quantity.toDouble())
        })
        // Uses the same 0/1 unit encoding as type 11, taken from each item's currentType.
        12 ->ShoppingCartItemsStateRequestNM((source as ShoppingCartItemStateList).items.map {
            ShoppingCartItemStateNM(it.id, when(it.currentType) {
                ProductUnitType.PIECES -> 0
                ProductUnitType.WEIGHT -> 1
            }, it.quantity.toDouble())
        })
        // A file longer than MAX_PICTURE_SIZE gives LargePicture. A file of exactly 10485760 bytes
        // still gives Success.
        14 -> (source as SendMessageModelImpl.Request.CheckPicture)
            .run { if (file.length() > MAX_PICTURE_SIZE) PictureState.LargePicture
            else PictureState.Success(file) }
        // Wraps the request's sale list unchanged in the action.
        15 -> (source as SaleModelImpl.Request.SetCurrentSaleList)
            .run { SaleModelImpl.Action.CurrentSaleList(saleList) }
        // Wraps the request's new category unchanged in the action.
        16 -> (source as SaleModelImpl.Request.ChangeCategory)
            .run { SaleModelImpl.Action.UpdateCategory(newCategory) }
        // Empties the shownSnacks table. The branch then returns Unit.
        17 -> {
            (source as WalletSettingsRepositoryImpl).appDatabase.shownSnacks.clear()
            Unit
        }
        // Only a Data state carries a cart. Any other state gives ShoppingCartUpdated(null).
        19 -> (source as ShippingRequest.UpdateShoppingCartLive)
            .run { ShippingAction.ShoppingCartUpdated((shoppingCartLive as? ShoppingCartLive.Data)?.shoppingCart) }
        else ->  (source as ShoppingCartRequest.UpdateScreenEventState).run { ShoppingCartAction.ScreenEventStateUpdated() }
    }

    companion object {
        /**
         * 10 * 1024 * 1024 = 10485760 bytes, which is compared against File.length().
         */
        const val MAX_PICTURE_SIZE = 10 * 1024 * 1024
    }
}
