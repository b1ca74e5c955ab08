/*
 * Converts one untyped argument into a mapped result, with the conversion chosen by the integer
 * fixed at construction, so one class can serve as many different one-argument functions. Each
 * branch casts the argument to the type it expects. It then either wraps the argument in a screen
 * or model action, reads a field from a state, or turns network and database records into domain
 * purchase, bonus, cheque and partner entities. Branch values 0 through 28 have their own cases,
 * and every other value falls to the registration state case. An argument of the wrong type makes
 * the cast throw ClassCastException.
 */
package app.mappers

import go.order.ScreenAction
import go.order.entity.GoOrderListItemUi
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.history.BonusesHistoryResponseNM
import ru.ralvodex.friendsclub.data.network.models.history.ChequeResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.PurchaseHistoryResponseNMMW
import ru.ralvodex.friendsclub.data.network.models.partners.AllPartnersResponseNM
import ru.ralvodex.friendsclub.data.storage.db.models.BonusDB
import ru.ralvodex.friendsclub.data.storage.db.models.PartnerDB
import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseDB
import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseOfflineDB
import ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModelImpl
import ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModelImpl
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.entities.toLocalDate
import ru.ralvodex.friendsclub.domain.entities.toLocalDateTime
import ru.ralvodex.friendsclub.repository.datamappers.history.mapBonuses
import ru.ralvodex.friendsclub.repository.datamappers.history.mapCheque
import ru.ralvodex.friendsclub.repository.datamappers.history.mapPurchases
import ru.ralvodex.friendsclub.repository.history.toPurchase
import ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached.CloseScreen
import ru.ralvodex.friendsclub.ui.stub.mvi.stub.DeeplinkEvent

/** Shared mapping function; [branch] selects which conversion is applied to the argument. */
class ActionMapper(@JvmField val branch: Int) : (Any?) -> Any? {
	/**
	 * Generic type arguments are erased at runtime, so casts such as List<BonusDB> check only the
	 * outer type; a wrong element type fails later, when an element is read.
	 */
	override fun invoke(p1: Any?): Any? {
		return when(branch) {
			0 -> { val action: LceStateGeneric<Unit, *> = p1 as LceStateGeneric<Unit, *>
			PasswordRecoveryModelImpl.Action.UpdatePasswordRecoverySms(action) }
			1 -> { val state: PasswordRecoveryModelImpl.State = p1 as PasswordRecoveryModelImpl.State
			 // Yields true once the state holds a setNewPassword value and false while it is null.
			 state.setNewPassword != null }
			2 -> { val it: ChequeResponseNM = p1 as ChequeResponseNM
			// Branches 2, 3 and 8 are identical; each hands the cheque to mapCheque.
			mapCheque(it) }
			3 -> { val it: ChequeResponseNM = p1 as ChequeResponseNM
			mapCheque(it) }
			4 -> { val it: List<BonusDB> = p1 as List<BonusDB>
			// Nullable creation and start dates stay null instead of being converted, and the
			// other fields are copied in constructor order.
			it.map { Bonus(it.id, it.dateCreated?.toLocalDate(), it.plusBonuses, it.minusBonuses, it.chequeId, it.campaignName, it.partnerId, it.actualStart?.toLocalDate()) }
			 }
			5 -> { val it: List<PurchaseOfflineDB> = p1 as List<PurchaseOfflineDB>
			it.map { Purchase(it.id, it.date.toLocalDateTime(), it.orgUnitName, it.orgUnitAddress, it.sum, it.bonus, it.paidByBonus, it.discount, it.discountedSum, it.operationTypeName, it.partnerId, it.partnerName, it.canViewDetails, it.isMyCard, it.cardNumber, it.ownerName, it.showHeader, it.evaluation, it.isOffline, it.chequeItemCount, it.allRated) }
			 }
			6 -> { val purchases: List<PurchaseDB> = p1 as List<PurchaseDB>
			 // Branches 6 and 13 apply the same toPurchase conversion to each record.
			 purchases.map { it.toPurchase() }
			 }
			7 -> { val it: PurchaseHistoryResponseNMMW = p1 as PurchaseHistoryResponseNMMW
			it.mapPurchases(false) }
			8 -> { val it: ChequeResponseNM = p1 as ChequeResponseNM
			mapCheque(it)
			}
			9 -> { val it: PurchaseHistoryResponseNMMW = p1 as PurchaseHistoryResponseNMMW
				// Cheques without a ContactId all share one empty-string key. For example,
				// contacts A and B plus one cheque with no id give three distinct keys, so
				// mapPurchases receives true; a null cheque list gives an empty list, so it
				// receives false.
				kotlin.run { val contactIds = it.cheques?.map { it.ContactId ?: "" }?.distinct() ?: emptyList()
					it.mapPurchases(contactIds.size > 1) }
			}
			10 -> { val it: List<PartnerDB> = p1 as List<PartnerDB>
				it.map { Shop.Partner(it.id, it.name) }
			}
			11 -> { val it: AllPartnersResponseNM = p1 as AllPartnersResponseNM
			// A null value list maps to an empty list, and a missing Id or Name becomes an empty
			// string.
			it.value.orEmpty().map { Shop.Partner(it.Id ?: "", it.Name ?: "")
			}
			}
			12 -> { val it: BonusesHistoryResponseNM = p1 as BonusesHistoryResponseNM
			mapBonuses(it) }
			13 -> { val purchases: List<PurchaseDB> = p1 as List<PurchaseDB>
			 purchases.map { it.toPurchase() } }
			// The Unit cast only checks the argument; the result is always the fixed CloseScreen
			// object.
			14 -> { p1 as Unit
			CloseScreen }
			15 -> { val deeplinkData: DeeplinkData = p1 as DeeplinkData
			DeeplinkEvent(deeplinkData)
			}
			16 -> { p1 as Unit
			ScreenAction.GoToCatalog }
			17 -> { val accessible: Boolean = p1 as Boolean
			ScreenAction.TabSelected(accessible)
			}
			18 -> { val order: GoOrderListItemUi = p1 as GoOrderListItemUi
			// The second constructor argument is always false in this branch.
			ScreenAction.OrderClicked(order, false) }
			19 -> { val deeplink = p1 as Deeplink
			ScreenAction.DeeplinkEvent(deeplink)
			}
			20 -> { val order: GoOrderListItemUi = p1 as GoOrderListItemUi
			ScreenAction.OrderPayClicked(order)
			}
			21 -> { val action: LceStateGeneric<*, *> = p1 as LceStateGeneric<*, *>
			ScreenAction.NextPageLoadingState(action)
			}
			22 -> { val page: Int = p1 as Int
			ScreenAction.LoadPage(page) }
			23 -> { val order: GoOrderListItemUi = p1 as GoOrderListItemUi
			ScreenAction.RateClicked(order) }
			24 -> { val action: LceStateGeneric<*, *> = p1 as LceStateGeneric<*, *>
			ScreenAction.OrdersUpdated(action) }
			25 -> { val deeplinkData: DeeplinkData = p1 as DeeplinkData
			// Unwraps DeeplinkData to its deeplink, where branch 15 wraps the same input in an
			// event instead.
			val deeplink = deeplinkData.deeplink
			deeplink }
			26 -> { p1 as Unit
			ScreenAction.BackPressed }
			27 -> { p1 as Unit
			ScreenAction.Reload }
			28 -> { val action: LceStateGeneric<*, *> = p1 as LceStateGeneric<*, *>
			RegistrationModelImpl.Action.SetPasswordStateChange(action)
			}
			else -> { val state: RegistrationModelImpl.State = p1 as RegistrationModelImpl.State
			// Any branch value outside 0 to 28, negatives included, lands here. setPasswordState
			// is asserted non-null with !!, so a null value throws NullPointerException.
			state.setPasswordState!! }
		}
	}

}
