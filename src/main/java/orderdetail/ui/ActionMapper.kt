/*
 * Turns one input into the value for a fixed index. Most branches return an intent for the order
 * detail or card screens, either a singleton object or one built by casting the input to the type
 * its constructor takes. A few return plain values: a Boolean, the card's full number, or an
 * update check. Every index above 28 returns whether an LceState is not content. A cast that does
 * not fit the input throws ClassCastException, but generic type arguments are not checked at
 * runtime.
 */
package orderdetail.ui

import go.common.PaymentMethodUi
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.isNeedUpdated
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchAction
import ru.ralvodex.friendsclub.ui.card.mvi.card.AutoLoginState
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardScreen
import ru.ralvodex.friendsclub.ui.card.mvi.card.ForcedStory
import ru.ralvodex.friendsclub.ui.card.mvi.card.LastBiometricLoginTimeState
import ru.ralvodex.friendsclub.ui.card.mvi.card.NeedUpdate
import ru.ralvodex.friendsclub.ui.card.mvi.card.OnAttached
import ru.ralvodex.friendsclub.ui.card.mvi.card.OpenNonFormalRules
import ru.ralvodex.friendsclub.ui.card.mvi.card.PersonalPromotionsClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.DallaBexClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.ShowPelmeDorBackdrop
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateProfileState
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateStoriesPreview
import ru.ralvodex.friendsclub.ui.card.mvi.card.YantaNewsClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.YantaScrollAnalyticService
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.BannerEvaluationClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.GooglePayResult
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodChooserClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodRemoved
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodsDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.RefreshState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.SbpPayResult
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.ShippingMethodErrorDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.ShoppingCartChangeClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.UnbindCard

/**
 * Stateless; the index is set at construction, so one instance always takes the same branch.
 */
class ActionMapper(val index: Int): (Any?) -> Any? {

	override fun invoke(p1: Any?): Any? {
		return when (index) {
			0 -> UnbindCard(state = p1 as LceStateGeneric<*, *>)
			// Branches that return an object ignore the input, so a null input is fine there.
			1 -> ShippingMethodErrorDialogDismissed
			2 -> PaymentMethodSelected(paymentMethod = p1 as PaymentMethodUi)
			3 -> PaymentMethodRemoved(paymentMethod = p1 as PaymentMethodUi)
			4 -> PaymentMethodsDialogDismissed
			5 -> PaymentMethodChooserClicked
			6 -> ShoppingCartChangeClicked
			7 -> RefreshState
			8 -> GooglePayResult(googlePayResult = p1 as OrderDetailScreen.GooglePayResult)
			9 -> NewsErrorClear
			10 -> SbpPayResult
			11 -> BannerEvaluationClicked
			12 -> SearchAction.BarcodeSearchResponse(state = p1 as LceState<ProductItem>)
			13 -> YantaNewsClicked(item = p1 as CardScreen.YantaState.Content.Item)
			14 -> YantaScrollAnalyticService
			15 -> AutoLoginState(isEnabled = p1 as Boolean)
			16 -> DallaBexClicked(isSAG = p1 as Boolean)
			17 -> PersonalPromotionsClicked
			18 -> LastBiometricLoginTimeState(time = p1 as String)
			// Passes the Boolean through unchanged; a null input fails the cast.
			19 -> (p1 as Boolean)
			20 -> ShowPelmeDorBackdrop
			// The exit deeplink is always empty here; only the story id comes from the input.
			21 -> ForcedStory(id = p1 as Int, deeplinkExit = "")
			22 -> UpdateProfileState(state = p1 as LceState<Unit>)
			23 -> OnAttached
			// Returns the card's fullNumber property, not an intent.
			24 -> (p1 as Card).fullNumber
			25 -> UpdateStoriesPreview(storiesState = p1 as LceState<Unit>)
			// True only when the flag is false and the version needs an update; Pair(info, true)
			// gives false without calling isNeedUpdated, because && stops at the first false
			// operand.
			26 -> !(p1 as Pair<VersionInfo, Boolean>).second && (p1 as Pair<VersionInfo, Boolean>).first.isNeedUpdated()
			// Keeps only the VersionInfo from the pair and drops the Boolean.
			27 -> NeedUpdate(versionInfo = (p1 as Pair<VersionInfo, Boolean>).first)
			// Index 28 is the last intent; higher indexes fall through to the LceState check
			// below.
			28 -> OpenNonFormalRules
			else -> !(p1 as LceState<*>).isContent
		}
	}
}
