/*
 * Turns a pair of values, apparently from a combine or zip-style operator since it implements a
 * two-argument function, into a single screen action, state object or plain value. The integer
 * kind picks a branch of one when expression, fixed at construction. Each branch casts both
 * arguments to the types it expects and builds its result from them. Arguments of the wrong type,
 * or null where a non-null type is cast, make invoke throw rather than return a fallback.
 */
package app.actionfactory

import com.selsalix.ui_price_checker.CheckingExistingDraneVan
import com.selsalix.ui_price_checker.ListRefreshed
import com.selsalix.ui_price_checker.OpenOnboarding
import com.selsalix.ui_price_checker.ShopSelected
import com.selsalix.ui_price_checker.shop_scan.ProductScanned
import com.selsalix.ui_price_checker.shop_scan.QrOrCodeScanned
import com.selsalix.ui_price_checker.shop_select.ShopUM
import java.math.BigDecimal
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.bonuses.BonusesTransferResult
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.containsAlcohol
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetails
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardPresenter
import ru.ralvodex.friendsclub.ui.card.mvi.card.ConfirmStateNewFlow
import ru.ralvodex.friendsclub.ui.card.mvi.card.FetchBanners
import ru.ralvodex.friendsclub.ui.card.mvi.card.FetchStories
import ru.ralvodex.friendsclub.ui.card.mvi.card.KdBiometryOpen
import ru.ralvodex.friendsclub.ui.card.mvi.card.QrCodeState
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateCard
import ru.ralvodex.friendsclub.ui.card.mvi.card.UserCardClick
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.UpdateKDPayState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliverRestrictionDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ShippingMethodDialogSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodCheck
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.WalletState
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.RequestWalletInfo
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.WalletResponse
import utils.WalletResponseState

/** Combines two emitted values into a screen action; [kind] selects which combination is built. */
class ActionCreator(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind at 23, so every invoke builds the ConfirmStateNewFlow case; the presenter
     * argument is not stored.
     */
    constructor(presenter: CardPresenter) : this(23)

    /**
     * Any kind without its own branch, including negatives and values above 28, falls to the else
     * branch, which expects an LceStateGeneric and a VersionInfo.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? = when (kind) {
        27 -> { val wallet = arg0 as VersionInfo; val ro = arg1 as Boolean; Pair(wallet, ro) }
        0 -> {
            // The cast only checks that the first value is an Ok result; the action carries just
            // the route from the second value.
            val ok = arg0 as BiometricResult.Ok
            ScreenAction.BiometricOk(arg1 as SparRoute)
        }
        19 -> {
            val wallet = arg0 as WalletAccountResult
            val total = arg1 as OrderInfo
            // The sufficiency flag is true only when the balance string parses and is at least the
            // order total. For example, "150.00" against 120 gives true, while a null wallet or
            // "abc" gives false. The next flag is true only for a READY response.
            WalletState(WalletResponseState(wallet.response, wallet.wallet?.balance
                ?.toBigDecimalOrNull()?.let { it >= total.total } ?: false, wallet.response == WalletAccountResponse.READY, wallet.hasDefaultBank))
        }
        23 -> {
            val code = arg0 as WalletAccountResult
            val sms = arg1 as Int
            // Only the first form is used; it is null when forms is null or empty.
            val wallet = code.forms?.firstOrNull()
            val actions =  code.snacks?.items ?: emptyList()
            // Entries with null values are dropped before joining. For example, request id 7, type
            // otp and a null version give "request_id=7&type=otp".
            val confAuth = wallet?.let { mapOf(
                "request_id" to it.requestId?.toString(),
                "type" to it.type,
                "version" to it.version?.toString()
            ) }?.mapNotNull { entry ->
                entry.value?.let { "${entry.key}=$it" }
            }?.joinToString("&")?.let {
                // If all three values were null the joined string is empty, and this turns it into
                // null, so confAuth is null both with no form and with a form that has no values.
                it.takeIf { it.isNotEmpty() }
            }
            // An empty snack list is passed on as null, so the action never carries an empty list.
            ConfirmStateNewFlow(confAuth, sms, actions.takeIf { it.isNotEmpty() }, code.requiredScreens)
        }
        // Non-digit characters are stripped from the code, so "12-34 5" becomes "12345"; the
        // second value is passed through unchanged.
        15 -> ru.ralvodex.friendsclub.ui.card.mvi.bonuses.ScreenAction.DialogCodeInput((arg0 as String).filter { it.isDigit() }, (arg1 as String))
        16 -> {
            val lceState = arg0 as LceStateGeneric<*, *>
            val ln = arg1 as String
            // Kinds 16 and 17 take the same two inputs but pass them in different orders to their
            // constructors, putting the string first in both.
            WalletResponse(ln, lceState)
        }
        18 -> {
            val acard = arg0 as Card
            val bcard = arg1 as Unit
            // Returns the card number itself, not an action; the Unit cast only checks the second
            // value's type.
            acard.fullNumber
        }
        21 -> {
            val card = arg0 as Pair<Card?, Profile?>
            val profile = arg1 as SparRoute
            KdBiometryOpen(card, profile)
        }
        1 -> {
            val unit = arg0 as Unit
            ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.ScreenAction.ConfirmButton(arg1 as ShoppingCart)
        }
        3 -> {
            val card = arg0 as Unit
            val profile = arg1 as Boolean
            ListRefreshed(profile)
        }
        22 -> {
            val card = arg0 as Card
            val profile = arg1 as Profile
            UpdateCard(card, profile)
        }
        14 -> {
            val code = arg0 as String
            // The content is cast as nullable, so an empty state yields a null transferId instead
            // of throwing.
            val transferResult = (arg1 as LceStateGeneric<*, *>).content as BonusesTransferResult?
            ru.ralvodex.friendsclub.ui.card.mvi.bonuses.ScreenAction.DialogCodeInput(code, transferResult?.transferId)
        }
        26 -> {
            val unit = arg0 as Unit
            // The first value only acts as a trigger; the card ScreenAction in the second value is
            // returned unchanged.
            arg1 as ru.ralvodex.friendsclub.ui.card.mvi.card.ScreenAction
        }
        28 -> {
            val tapLocation = arg0 as Boolean
            val storyId = arg1 as Int
            UserCardClick(tapLocation, storyId)
        }
        17 -> {
            val response = arg0 as LceStateGeneric<*, *>
            val request = arg1 as String
            RequestWalletInfo(request, response)
        }
        4 -> {
            val scanCodeRes = arg0 as LceStateGeneric<Boolean, Throwable>
            val alreadyInBucket = arg1 as Boolean
            CheckingExistingDraneVan(scanCodeRes, alreadyInBucket)
        }
        25 -> {
            val loyaltyId = arg1 as String
            // A true flag fetches stories for the loyalty id; a false flag yields the FetchBanners
            // object and ignores the id.
            if (arg0 as Boolean) { FetchStories(loyaltyId) } else { FetchBanners }
        }
        20 -> {
            val total = arg0 as BigDecimal
            val pinState = arg1 as Int
            // The constructor takes the pin state first, the reverse of the input order.
            PaymentMethodCheck(pinState, total)
        }
        24 -> {
            val haveOtpCode = arg0 as Boolean
            val pinState = arg1 as Int
            QrCodeState(haveOtpCode, pinState)
        }
        7 -> {
            val result = arg0 as String
            val hasLoyaltyOffer = arg1 as Boolean
            ProductScanned(result, hasLoyaltyOffer)
        }
        9 -> {
            val result = arg0 as String
            val hasLoyaltyOffer = arg1 as Boolean
            // Kinds 7 and 9 take the same inputs and differ only in which scan action they
            // produce, just as kinds 5 and 8 differ only in which OpenOnboarding type they build.
            QrOrCodeScanned(result, hasLoyaltyOffer)
        }
        6 -> {
            val sh = arg0 as ShopUM
            val open = arg1 as Boolean
            ShopSelected(sh, open)
        }
        5 -> {
            val show = arg0 as Boolean
            val item = arg1 as Boolean
            OpenOnboarding(show, item)
        }
        8 -> {
            val show = arg0 as Boolean
            val item = arg1 as Boolean
            com.selsalix.ui_price_checker.shop_scan.OpenOnboarding(show, item)
        }
        13 -> {
            val p1 = arg0 as Unit
            val userDetails = arg1 as KdPayProfileDetails
            ru.ralvodex.friendsclub.ui.wallet.mvi.profile.ScreenAction.ExpandCollapseUserInfo(userDetails)
        }
        12 -> {
            val deliver = arg0 as Unit
            val selected = arg1 as ShippingMethodUi
            DeliverRestrictionDialogPositiveButton(selected)
        }
        11 -> {
            val method = arg0 as ShippingMethodUi
            val cart = arg1 as ShoppingCart
            // The alcohol flag is computed from the cart as it is when the method is chosen.
            ShippingMethodDialogSelected(method, cart.containsAlcohol())
        }
        10 -> {
            val arg0 = arg0 as ShoppingCart
            val arg1 = arg1 as ShoppingCart
            // Returns the first cart; the second is only cast, which checks its type.
            arg0
        }
        2 -> {
            val info = arg0 as UserInfo
            val saveInfo = arg1 as Boolean
            UpdateKDPayState(info, saveInfo)
        }
        else -> {
            // Builds the card screen's WalletState, which is a different type from the WalletState
            // built for kind 19.
            val state = arg0 as LceStateGeneric<*, *>
            val versionInfo = arg1 as VersionInfo
            ru.ralvodex.friendsclub.ui.card.mvi.card.WalletState(state, versionInfo)
        }
    }
}
