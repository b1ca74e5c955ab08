/*
 * Builds screen actions, screen state and API calls by merging two input values into one result.
 * Each value is a two-argument function matching the untyped StateCombiner shape. Most only
 * forward their inputs, often dropping a Unit trigger, into a constructor, and argument order
 * matters wherever both inputs share a type. A few derive values: the replacement-options combiner
 * rebuilds a loading state, the wallet combiners work out whether the balance covers a total, and
 * the auth combiners call SparApi with session data.
 */
package app.card.listeners

import com.galnedex.wallet.domain.forms.FormField
import com.galnedex.wallet.domain.forms.VisibilityCheckOperation
import go.ordering.OrderCreationScreen.ReplacementOptionUi
import go.orderdetail.ScreenAction
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.models.profile.SendTimeRequestNM
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.BarcodeToQrButton
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.RequestWalletInfo
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardState
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.PurchaseCouponResultDialogButton
import ru.ralvodex.friendsclub.ui.profile.mvi.main.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ServicesEnabledState
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.PelmeDorToggleChanged
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.UserAgeDialogConfirmed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.AlcoholProductsDeleted
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.NextClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingMethodDialogSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi
import ru.ralvodex.friendsclub.ui.shops.mvi.details.CallClicked
import story.pager.ScreenActions
import tickets.entities.ShowcaseUi
import utils.WalletResponseState

/**
 * The shape every combiner below has once the adapters hold it untyped: two values in, one out.
 */
typealias StateCombiner = (Any?, Any?) -> Any

/**
 * Hands the profile state and loyalty id to RequestWalletInfo unchanged and in the same order.
 */
val stateCombiner: (LceState<Profile>, String) -> RequestWalletInfo =
	{ profileState, loyaltyId ->
		RequestWalletInfo(profileState, loyaltyId)
	}

// ====================================== BARCODES ======================================
val barcodeToQrCombiner: (Boolean, WalletAccountResult) -> BarcodeToQrButton =
	{ fromKdTabs, walletState ->
		BarcodeToQrButton(fromKdTabs, walletState.banksByCurrentLinkType)
	}

// ====================================== CARD ======================================

val cardStateCombiner: (LceState<*>, ProfileInfo)
-> CardState = ::CardState

/**
 * The constructor reference keeps both values as they are, so the LceState keeps its loading,
 * content and error parts.
 */
val pairCombiner: (LceState<*>, Boolean)
-> Pair<LceState<*>, Boolean> = ::Pair

// ====================================== PURCHASE COUPON ======================================
val purchaseCouponButtonCombiner: (Unit, ShowcaseUi)
-> PurchaseCouponResultDialogButton = { _, showcaseItem ->
	PurchaseCouponResultDialogButton(showcaseItem.id, showcaseItem.notifyAction)
}

/**
 * Takes the same inputs as purchaseCouponButtonCombiner but builds the showcase package's
 * PurchaseCouponResultDialogButton. The fully qualified name keeps it apart from the imported
 * tickets.pages class of the same name.
 */
val purchaseCouponButtonCombiner2: (Unit, ShowcaseUi)
-> ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseCouponResultDialogButton = { _, showcaseItem ->
	ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseCouponResultDialogButton(
		showcaseItem.id,
		showcaseItem.notifyAction
	)
}

// ====================================== HOME ======================================
val userAgeCombiner: (LocalDate, Profile) -> UserAgeDialogConfirmed = { birthday, profile ->
	UserAgeDialogConfirmed(profile, birthday)
}

/**
 * Returns the first value untouched, and the Unit input carries no data.
 */
val orderShowerStateCombiner: (LceState<*>, Unit) -> LceState<*> =
	{ categoryAndPromo, _ ->
		categoryAndPromo
	}

// ====================================== DEEPLINK ======================================
val deeplinkEventCombiner: (DeeplinkData, Boolean) -> DeeplinkEvent = { deeplink, bonusesTransferEnabled ->
	DeeplinkEvent(deeplink, bonusesTransferEnabled)
}
/**
 * Both inputs are Boolean, so swapping the arguments would mix up the bonuses-transfer and scan-go
 * flags without a type error.
 */
val servicesEnabledCombiner: (Boolean, Boolean) -> ServicesEnabledState =
	{ bonusesTransferEnabled, scanGoEnabled ->
		ServicesEnabledState(bonusesTransferEnabled, scanGoEnabled)
	}

// ====================================== SETTINGS ======================================
val pelmedorOnClickCombiner: (Boolean, LceState<Profile>)
-> PelmeDorToggleChanged = { pelmeDorToggleValue, profile ->
	PelmeDorToggleChanged(pelmeDorToggleValue, profile.content)
}

// ====================================== SHOPPING CART ======================================
val customersCombiner: (LceState<List<Customer>>, ShoppingCart) -> go.ordering.ScreenAction.CustomersState =
	{ state, cart ->
		go.ordering.ScreenAction.CustomersState(state, cart.customer)
	}

/**
 * Each option becomes a ReplacementOptionUi, marked selected when it equals the cart's
 * replacementOption under equals. The new state copies isLoading and error from the input. Its
 * content is Unit when the input had content and null otherwise. For example, a loading state with
 * null content yields loading with null content.
 */
val replacementOptionsCombiner: (LceState<List<ReplacementOption>>, ShoppingCart)
-> go.ordering.ScreenAction.ReplacementOptionsState =
	{ options, shoppingCart ->
		val replacementOptions = options.content?.map { option ->
			ReplacementOptionUi(
				option.type,
				option.description,
				option == shoppingCart.replacementOption
			)
		}
		
		val tempState = LceStateGeneric(options.isLoading, replacementOptions?.let { Unit }, options.error)
		
		go.ordering.ScreenAction.ReplacementOptionsState(tempState)
	}

/**
 * The biometric result only triggers the action. The amount is the cart's total, or
 * BigDecimal.ZERO when totalPrice is null.
 */
val qrShownConfirmedCombiner: (BiometricResult.Ok, ShoppingCart)
-> go.ordering.ScreenAction.PayButtonClicked =
	{ _, cart ->
		go.ordering.ScreenAction.PayButtonClicked(cart.totalPrice?.amount ?: BigDecimal.ZERO)
	}

/**
 * The Unit input is ignored, and only the cart's customer reaches the action.
 */
val callStartedCombiner: (Unit, ShoppingCart) -> go.ordering.ScreenAction.SelectRecipientClicked =
	{ _, cart ->
		go.ordering.ScreenAction.SelectRecipientClicked(cart.customer)
	}

/**
 * isReady is true only for WalletAccountResponse.READY, and hasDefaultBank is passed through from
 * the wallet result.
 */
val orderStateCombiner: (WalletAccountResult, ShoppingCart)
-> go.ordering.ScreenAction.WalletState =
	{ walletResponse, cart ->
		val isReady = walletResponse.response == WalletAccountResponse.READY
		// true only when the wallet balance parses and covers the cart total
		val isBalanceOk = walletResponse.wallet?.balance?.toBigDecimalOrNull()?.let {
			// BigDecimal comparison ignores scale, so a balance of "120.00" against a total of
			// 120.0 passes. A balance of "abc" fails to parse and gives false. A null total
			// compares against zero, so any parsable non-negative balance passes.
			it >= (cart.totalPrice?.amount ?: BigDecimal.ZERO)
		} ?: false
		val walletResponseState = WalletResponseState(
			walletResponse.response,
			isBalanceOk,
			isReady,
			walletResponse.hasDefaultBank
		)
		
		go.ordering.ScreenAction.WalletState(walletResponseState)
	}

// ====================================== Order Details ======================================
val orderStateWalletCombiner: (WalletAccountResult, GoOrder) -> ScreenAction.WalletState =
	{ walletResponse: WalletAccountResult, orderInfo: GoOrder ->
		val isReady = walletResponse.response == WalletAccountResponse.READY
		// true only when the wallet balance parses and covers the order total
		val isBalanceOk = walletResponse.wallet?.balance?.toBigDecimalOrNull()?.let {
			// The order total goes through its text form into BigDecimal. If that text is not a
			// number, toBigDecimal throws NumberFormatException instead of giving false.
			it >= orderInfo.totalPrice.toString().toBigDecimal()
		} ?: false
		val walletResponseState = WalletResponseState(
			walletResponse.response,
			isBalanceOk,
			isReady,
			walletResponse.hasDefaultBank
		)
		ScreenAction.WalletState(walletResponseState)
	}

/**
 * The Unit trigger is dropped, and the action carries both the order's id and its orderNumber.
 */
val feedbackClickCombiner: (Unit, GoOrder) -> ScreenAction.RatingDialogFeedbackClicked =
	{ _, orderDetail -> ScreenAction.RatingDialogFeedbackClicked(orderDetail.id, orderDetail.orderNumber) }

// ====================================== SHIPPING ======================================
val deleteAlcoholProdutsConfirmedCombiner: (LceState<Unit>, ShippingMethodUi)
-> AlcoholProductsDeleted = { _, shippingMethod ->
	AlcoholProductsDeleted(shippingMethod)
}

/**
 * The whole cart is passed on, not a snapshot of selected fields.
 */
val orderClickCombiner: (Unit, ShoppingCart) -> NextClicked =
	{ _, cart ->
		NextClicked(cart)
	}

/**
 * Keeps the chosen shipping method together with the cart it applies to, in that order.
 */
val shippingMethodDialogSelectedCombiner: (ShippingMethodUi, ShoppingCart)
-> ShippingMethodDialogSelected = { shippingMethod, cart ->
	ShippingMethodDialogSelected(shippingMethod, cart)
}

// ====================================== FORMS ======================================
val checkEqualsOperation: (FormField, String) -> Boolean = { field, value ->
	VisibilityCheckOperation.Equals.check(field, value)
}

/**
 * Has the same signature as checkEqualsOperation but delegates to
 * VisibilityCheckOperation.Unknown's check.
 */
val checkValueOperation: (FormField, String) -> Boolean = { field, value ->
	VisibilityCheckOperation.Unknown.check(field, value)
}

// ====================================== SHOP DETAILS ======================================
val callClickedCombiner: (Unit, Shop) -> CallClicked = { _, shop ->
	CallClicked(shop.phone)
}

// ====================================== AUTH ======================================
val requestOdataCombiner = { state: AuthState, api: SparApi ->
	api.requestOdata(state.sessionId)
}

/**
 * Has the same body as requestOdataCombiner. The return type is inferred from whatever
 * SparApi.requestOdata returns for the session id.
 */
val requestOdataCombiner2 = { state: AuthState, api: SparApi ->
	api.requestOdata(state.sessionId)
}

/**
 * Builds the request from the authorized state's session and contact ids, plus a
 * default-constructed ExtendedAttributeNM.
 */
val sendTimeCombiner = { state: AuthorizedState, api: SparApi ->
	api.sendTime(
		SendTimeRequestNM(
			state.sessionId,
			state.contactId,
			SendTimeRequestNM.ExtendedAttributeNM()
		)
	)
}

// ====================================== STORY PAGER MAIN ======================================
val tickTimeAction: (List<*>, Pair<*, *>)
-> Pair<List<*>, Pair<*, *>> = { loadedSlides, currentSlideInfo ->
	loadedSlides to currentSlideInfo
}

/**
 * The Unit trigger is ignored, and the Int becomes the id of the timer to stop.
 */
val stopTimerCombiner: (Unit, Int) -> ScreenActions.ActionStopTimer = { _, id ->
	ScreenActions.ActionStopTimer(id)
}
/**
 * Mirrors stopTimerCombiner and wraps the same kind of Int id in ActionStartTimer instead.
 */
val startTimerCombiner: (Unit, Int) -> ScreenActions.ActionStartTimer = { _, id ->
	ScreenActions.ActionStartTimer(id)
}
