/*
 * Turns one input value into one MVI action or value, with the mapping fixed at construction by
 * kind. Each call casts the input to the type its kind expects, so a caller must pair a kind with
 * matching data or a ClassCastException is thrown. Kinds with no payload return the same object
 * whatever the input. Kinds 17 and 23 unwrap a field instead of building an action. Any kind
 * outside 0 to 28 converts a list of stored banners into banner models.
 */
package app.shop.catalog

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.db.models.BannerDB
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.UnauthorizedTab
import ru.ralvodex.friendsclub.domain.entities.banners.BannerChangeStrategy
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel
import ru.ralvodex.friendsclub.domain.entities.middleware.UrlType
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.AdState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.AdsDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.AdsDialogRetry
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.AgeVerificationDialogNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.AgeVerificationDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.BannerClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.BannersState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CouponAddState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.DialogsDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenQuestionAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ReferralCodeClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ReferralDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ReferralShareClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.RefreshShippingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ShoppingCartItemsUpdateState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ShoppingCartLoadingState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.SyncProducts
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.UpdateProfileState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.UpdateTitleWelcomeLoader
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.OpenTab

// Lets the expected parameter type decide the generic argument of a raw state.
@Suppress("UNCHECKED_CAST")
private fun <T> Any.uncheckedCast(): T = this as T

// Maps view events and loaded data to MVI actions; the mapping is chosen by kind.
class ActionMapper(val kind: Int) : (Any) -> Any? {
    /**
     * The result is nullable because kind 17 returns the state's content directly; the other
     * branches build or return an object. Generic casts such as LceState<Unit> check only the raw
     * class at runtime, so a wrong type argument shows up later, where the content is read.
     */
    override fun invoke(p1: Any): Any? = when (kind) {
        // Only the first name is taken from the profile; the rest of it is dropped.
        0 -> UpdateTitleWelcomeLoader((p1 as Profile).firstName)
        1 -> DialogsDismissed
        2 -> CameraPermissionGranted
        3 -> CameraPermissionDialogDismissed
        4 -> BannerClicked(bannerId = p1 as Long)
        // The target type of the cast comes from the AdState constructor parameter, so no type
        // argument is written here.
        5 -> AdState(state = p1.uncheckedCast())
        6 -> AdsDialogRetry
        7 -> BarcodeSearchClicked
        8 -> AdsDialogDismissed
        9 -> RefreshShippingCart
        10 -> ReferralCodeClicked(code = p1 as String)
        11 -> ReferralDialogDismissed
        12 -> ReferralShareClicked(link = p1 as String)
        13 -> UpdateProfileState(p1 as LceStateGeneric<Unit, Throwable>)
        14 -> ShoppingCartLiveUpdated(p1 as ShoppingCartLive)
        15 -> BannersState(p1 as LceState<List<BannerModel>?>)
        16 -> AgeVerificationDialogPositiveButton
        17 -> (p1 as LceState<Profile>).content
        // The pair's first element becomes the cart and its second the flag, in that order.
        18 -> (p1 as Pair<ShoppingCart, Boolean>).let { ShoppingCartUpdated(it.first, it.second) }
        19 -> ShoppingCartLoadingState(p1 as LceStateGeneric<Unit, Throwable>)
        20 -> ShoppingCartItemsUpdateState(p1 as LceState<Unit>)
        21 -> CouponAddState(p1 as LceState<Unit>)
        22 -> SyncProducts
        // Returns the deeplink carried by the data rather than an action, so the caller must do
        // any wrapping.
        23 -> (p1 as DeeplinkData).deeplink
        24 -> DeeplinkEvent(deeplink = p1 as Deeplink.OnlineShop)
        25 -> OpenQuestionAction
        26 -> AgeVerificationDialogNegativeButton
        27 -> OpenTab(p1 as UnauthorizedTab)
        // Fully qualified because a different DeeplinkEvent, from the catalog package, is already
        // imported for kind 24.
        28 -> ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.DeeplinkEvent(p1 as DeeplinkData)
        else -> {
            (p1 as List<BannerDB>).map { bannerDB ->
                BannerModel(
                    id = bannerDB.id,
                    name = bannerDB.name,
                    text = bannerDB.text,
                    textColor = bannerDB.textColor,
                    image = bannerDB.image,
                    displayNext = if (bannerDB.displayNext == 1) {
                        // A stored displayNext of exactly 1 means ON_CLOSE; 0, 2 or any other
                        // value falls through to ALWAYS.
                        BannerChangeStrategy.ON_CLOSE
                    } else {
                        BannerChangeStrategy.ALWAYS
                    },
                    priority = bannerDB.priority,
                    urlType = when {
                        // A null path gives null here, which is not false, so null and
                        // whitespace-only paths both reach UrlType.NONE whatever urlType is
                        // stored.
                        bannerDB.deeplinkPath?.isBlank() == false -> {
                            // With a non-blank path, a stored urlType of 1 gives DEEPLINK and any
                            // other value, such as 0, gives URL.
                            if (bannerDB.urlType == 1) UrlType.DEEPLINK else UrlType.URL
                        }
                        else -> UrlType.NONE
                    },
                    url = bannerDB.deeplinkPath,
                    isClosable = bannerDB.isClosable == 1
                )
            }
        }
    }
}
