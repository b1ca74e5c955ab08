package app.functions

import app.relay.Utils2
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.WalletTab
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.ClearErrorSnackbar
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.CloseButtonClicked
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.NextButtonClicked
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.UpdateCoupon
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.UpdateCouponInfo
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.Back
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.CheckStatus
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.NewsErrorShown
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.PaymentStatusResult
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.AgeRestrictionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.AgeVerificationDialogNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ShoppingCartLoadingState
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.DescriptionChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.NextClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.OnErrorRetry
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ShowInfoDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.Submitted
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.UpdateMinimalPackageValue
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.OpenTab
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.UpdateQrTabState

/**
 * Turns a raw stream value into an intent or a derived value chosen by variant. Any variant not
 * listed, negative ones included, builds UpdateQrTabState.
 */
class app_IntentMapper(val variant: Int) : (Any?) -> Any? {
    /**
     * The casts are not null-safe, so a null value reaching a casting branch throws. Generic type
     * arguments are not checked here, so a wrong content type fails only later, where the content
     * is read.
     */
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> ShoppingCartLoadingState((value as LceState<ShoppingCartLive?>))
            // Branches that return a fixed intent ignore value entirely, so any input, null
            // included, gives the same result.
            1 -> AgeVerificationDialogNegativeButton
            2 -> AgeRestrictionDialogDismissed
            3 -> ShoppingCartLiveUpdated((value as ShoppingCartLive))
            4 -> ReplacementOptionsSelected((value as String))
            5 -> NewsErrorClear
            6 -> ShowInfoDialog((value as Boolean))
            7 -> ShoppingCartUpdated((value as LceState<ShoppingCartLive?>))
            8 -> UpdateMinimalPackageValue((value as Boolean))
            9 -> OnErrorRetry
            10 -> ReplacementOptionsUpdated((value as LceState<String>))
            11 -> Submitted((value as LceState<ShoppingCartLive?>))
            12 -> NextClicked
            13 -> DescriptionChanged((value as String))
            // Only the first element of the pair is kept and the second is dropped.
            14 -> (value as Pair<*, *>).first
            15 -> (value as Pair<*, *>).first
            // This is true only for a content state with non-null content, so a content state
            // holding null gives false.
            16 -> (value as LceState<Story?>).run { isContent() && content != null }
            17 -> (value as LceState<Story?>).requireContent()
            18 -> UpdateCouponInfo((value as LceState<*>))
            19 -> UpdateCoupon((value as LceState<*>))
            20 -> NextButtonClicked
            21 -> CloseButtonClicked
            22 -> ClearErrorSnackbar
            23 -> PaymentStatusResult((value as LceState<*>))
            24 -> NewsErrorShown
            // The result of Utils2.checkEqual for the string and the fixed path is returned
            // unchanged.
            25 -> (value as String).let { Utils2.checkEqual(it, "it", it, "/authorized/tabs") }
            26 -> Back
            27 -> CheckStatus
            28 -> OpenTab((value as WalletTab))
            else -> UpdateQrTabState((value as WalletTab))
        }
    }
}
