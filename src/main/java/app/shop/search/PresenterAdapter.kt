/*
 * Serves four unrelated callback roles from one class: binding an MvpView to an intent stream,
 * choosing an Epoxy span size, constructing a Tink MAC primitive, and replacing an error. The
 * variant chooses the branch in three of these roles; the error mapping ignores it. Variant
 * numbers are not shared between roles, so an instance only makes sense in the role its variant
 * was chosen for. For example, variant 9 gives span 1 in getSpanSize, but in invoke it falls to
 * the default branch and casts the view to GoOrderHistoryController.
 */
package app.shop.search

import com.airbnb.epoxy.EpoxyModel
import com.google.crypto.tink.Key
import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import go.favorites.list.controller.GoFavoritesEpoxyController
import go.order.GoOrderHistoryController
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.security.GeneralSecurityException
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.data.network.models.middleware.CheckUpdateResponseNM
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ProfileCardSuccessfullyAttachedControllerBinding
import ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached.ProfileCardSuccessfullyAttachedController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.controllers.GoSearchEpoxyController
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.MapTabsController

// Shared callback; the variant selects which intent, span size or primitive it provides.
class PresenterAdapter(private val variant: Int) : (MvpView) -> Observable<Any>, EpoxyModel.SpanSizeOverrideCallback,
    PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any>, Function<Throwable, Any> {
    /**
     * The key's class must match the variant, or the cast throws ClassCastException before any
     * FIPS check runs.
     */
    override fun constructPrimitive(key: Key): Any{
        when(variant) {
            19 -> {val it = key as AesCmacKey
                val cmac = ChunkedAesCmacImpl(it)
                // In Tink, ALGORITHM_NOT_FIPS is compatible only while FIPS-only mode is off, so
                // AES-CMAC is refused whenever FIPS mode is on.
                if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
                    return cmac
                } else {
                    throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
                }
            }
            else -> {
                // Every variant except 19 ends up here, so it needs an HmacKey.
                val it = key as HmacKey
                val hmacImpl = ChunkedHmacImpl(it)
                // ALGORITHM_REQUIRES_BORINGCRYPTO is compatible when FIPS mode is off, or when
                // BoringCrypto is available; HMAC is refused only if FIPS mode is on and
                // BoringCrypto is missing.
                if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
                    return hmacImpl
                } else {
                    throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
                }
            }
        }
    }
    /**
     * Whatever Throwable arrives, it is replaced by a CheckUpdateResponseNM with "OK" and a null
     * second value, so the stream goes on without an error.
     */
    override fun apply(it: Throwable): Any{
        return CheckUpdateResponseNM("OK", null)
    }
    /**
     * spanCount, position and itemCount are all ignored; the result depends only on the variant.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int{
        return when(variant) {
            // The controllers' span rules ignore their arguments: a product takes one span of the
            // two-span grid, every other row both.
            9 -> 1
            // Variant 13 is not listed here, so it takes the default of 1 along with 9.
            10 -> 2
            11 -> 2
            12 -> 2
            14 -> 2
            15 -> 2
            16 -> 2
            17 -> 2
            else -> 1
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any>{
        // The view must be the controller class its variant expects. The final cast checks only
        // that the result is an Observable. Every unlisted variant, such as 9 to 12, 14 to 20 or
        // anything above 27, reaches the default branch, which requires a
        // GoOrderHistoryController.
        return when(variant) {
            0 -> ((view as GoSearchController).events).filterMapDebounce(3003, 1000)
            1 -> ((view as GoSearchController).events).filterMapDebounce(3001, 325)
            2 -> (view as GoSearchController).searchController.itemProductClicked()
            3 -> (view as GoSearchController).searchController.expandCategoriesButtonClicked()
            // Variant 4 merges two sources, so a category chosen in either the search list or the
            // category controller emits.
            4 -> (view as GoSearchController).let {Observable.merge(it.searchController.categoryClicked(), it.categoryController.itemSelected()) }
            5 -> ((view as GoSearchController).events).filterMap(9909)
            // Variant 6 filters first and then applies debounceEvents as a separate step, while 7
            // and 8 use the combined filterMapDebounce.
            6 -> ((view as MapTabsController).events).filterMap(0).debounceEvents()
            7 -> ((view as MapTabsController).events).filterMapDebounce(1, 325)
            8 -> ((view as MapTabsController).events).filterMapDebounce(2, 325)
            13 -> {
                val binding = (view as ProfileCardSuccessfullyAttachedController).viewBinding as ProfileCardSuccessfullyAttachedControllerBinding
                // Variant 13 skips the events stream and listens to the close button directly,
                // mapping each click to Unit.
                RxView.clicks(binding.cardSuccessfullyAttachedCloseButton).map(AnyToUnit)
            }
            21 -> ((view as GoOrderHistoryController).events).filterMap(4)
            // Variants 22 and 23, like the default branch, throttle rather than debounce.
            22 -> ((view as GoOrderHistoryController).events).filterMapThrottle(5, 1000)
            23 -> ((view as GoOrderHistoryController).events).filterMapThrottle(6, 1000)
            24 -> ((view as GoOrderHistoryController).events).filterMap(7)
            25 -> ((view as GoOrderHistoryController).events).filterMap(9)
            26 -> ((view as GoOrderHistoryController).events).filterMap(1)
            27 -> ((view as GoOrderHistoryController).events).filterMap(2)
            else -> ((view as GoOrderHistoryController).events).filterMapThrottle(3, 1000)
        } as Observable<Any>
    }
}
