/*
 * ActionMapper is a single-argument function object that turns a raw value from an intent stream
 * into a screen action, with the branch fixed by the kind given at construction. Kinds 0 to 10
 * build delivery-contact actions, 11 to 19 wallet profile actions, 20 to 22 payment-result
 * navigation, 23 to 25 product-list actions, and 28 or higher, or any negative kind,
 * bonuses-screen actions. Branches that wrap a payload cast it unchecked, so a value of the wrong
 * type throws ClassCastException. Branches that return a singleton ignore the argument.
 */
package app.mvi.intent

import com.selsalix.ui_scan_and_go.payment_result.success.GoBack
import com.selsalix.ui_scan_and_go.payment_result.success.GoToHistory
import com.selsalix.ui_scan_and_go.payment_result.success.GoToMore
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListAction
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.ScreenAction as BonusesScreenAction
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.ContactChoiceClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.ContactDialogClosed
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.ContactSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.CustomerHistoryUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.CustomerLoadingState
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.CustomerUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.EmailChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.NextClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.RefreshState
import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.ScreenAction
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfile
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetails
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories

// Maps a stream value to the screen action selected by kind
class ActionMapper(val kind: Int) : (Any?) -> Any {

	/**
	 * The kind is read on every call, so one instance always maps to the same branch; for example,
	 * ActionMapper(1) given 3 returns ContactSelected(3).
	 */
	override operator fun invoke(it: Any?): Any {
		return when (kind) {
			0 -> EmailChanged(it as String)
			1 -> ContactSelected(it as Int)
			// Object branches like this discard the argument, so they also accept null.
			2 -> NextClicked
			3 -> CustomerLoadingState(it as LceStateGeneric<Customer, String>)
			4 -> ContactChoiceClicked
			5 -> ContactDialogClosed
			6 -> RefreshState
			7 -> NewsErrorClear
			8 -> CustomerUpdated(it as Customer)
			// Kind 9 rebuilds a loading state, keeps its loading flag and error, and replaces the
			// content with Unit when a Customer is present or null when it is absent; content of
			// any other type fails the Customer? cast.
			9 -> LceStateGeneric(
					(it as LceState<*>).isLoading,
					(it.content as Customer?)?.let { Unit },
					it.error
			)
			10 -> CustomerHistoryUpdated(it as LceStateGeneric<List<Customer>, String>)

			11 -> ScreenAction.LogoutDialogDismissed
			12 -> ScreenAction.BackPressed
			13 -> ScreenAction.Refresh
			14 -> ScreenAction.ProfileDetailsState(it as LceStateGeneric<KdPayProfileDetails, Throwable>)
			15 -> ScreenAction.ProfileState(it as LceStateGeneric<KdPayProfile, Throwable>)
			16 -> ScreenAction.Faq
			17 -> ScreenAction.Logout
			18 -> ScreenAction.BannerClicked(it as Int)
			19 -> ScreenAction.LogoutDialogConfirmed
			20 -> GoBack
			21 -> GoToHistory
			22 -> GoToMore
			23 -> ProductListAction.ProductListUpdate(it as LceStateGeneric<ProductListWithCategories, Throwable>)
			24 -> ProductListAction.FilterUpdate(it as LceStateGeneric<ProductFiltersAndSorting, Throwable>)
			// Every value on this stream is treated as a failure: the Throwable becomes an error
			// state with null content.
			25 -> ProductListAction.NextPageLoadingStateUpdate(LceStateGeneric.error(it as Throwable, null))
			26 -> BonusesScreenAction.ResendCodeState(it as LceState<*>)
			27 -> BonusesScreenAction.ConfirmTransferState(it as LceState<*>)
			28 -> BonusesScreenAction.ConfirmButtonPressed
			else -> BonusesScreenAction.UpdateProfileState(it as LceState<*>)
		}
	}
}
