/*
 * Converts one upstream value into a screen action, a domain entity or a Boolean, with caseIndex
 * fixed at construction choosing the conversion. Each branch casts p1 to the type it expects, so a
 * mismatched input throws ClassCastException; branches that return a fixed object ignore p1 and
 * accept null. The private castTo helper lets a star-projected LceStateGeneric be handed to
 * constructors that need a concrete type argument, and that step is unchecked at runtime.
 * Instances serve as MappingAdapter delegates, which cast the returned value again.
 */
package app.mapping3

import go.ordering.ScreenAction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.bonuses.BalanceNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferBonusesResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.GetProfileResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileBenefitsNM
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.bonuses.BalanceResponse
import ru.ralvodex.friendsclub.domain.entities.bonuses.BonusesTransferResult
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileBenefits
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.profile.toProfile
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.AnalyticsScroll
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.BackClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.ClearRefresh
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteAction
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.LoginIntent
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.Refresh
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.ShowDetails
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.ShowFavouritesIntent
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.UpdateIsLoggedIn

/** Unchecked cast whose target type is taken from the call site. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.castTo(): T = this as T

class ScreenActionMapper(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * No state beyond caseIndex is read or kept, so each call depends only on p1.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // castTo infers the constructor's parameter type. Because type arguments are erased,
            // wrong content fails only where it is later read.
            0 -> ScreenAction.PaymentMethodsStateUpdated((p1 as LceStateGeneric<*, *>).castTo())
            1 -> ScreenAction.CardUnboundState((p1 as LceStateGeneric<*, *>).castTo())
            2 -> ScreenAction.ShoppingCartLoadingUpdated((p1 as LceStateGeneric<*, *>).castTo())
            3 -> ScreenAction.ShoppingCartUpdated(p1 as ShoppingCart)
            4 -> ScreenAction.PayResult((p1 as LceStateGeneric<*, *>).castTo())
            5 -> ScreenAction.WalletDialogButton
            6 -> {
                val data = p1 as DeeplinkData
                DeeplinksModelImpl.defaultDeeplinkData
                data.morphToReal()
            }
            7 -> {
                val data = p1 as DeeplinkData
                DeeplinksModelImpl.defaultDeeplinkData
                // True for every deeplink except Deeplink.NoLink, which gives MappingAdapter.test
                // a Boolean to filter on.
                data.deeplink !is Deeplink.NoLink
            }
            8 -> {
                val data = p1 as DeeplinkData
                DeeplinksModelImpl.defaultDeeplinkData
                data.morphToReal()
            }
            9 -> {
                val data = p1 as DeeplinkData
                DeeplinksModelImpl.defaultDeeplinkData
                data.morphToReal()
            }
            10 -> {
                // The bare cast smart-casts p1, so the next line reads its fields directly. Case
                // 11 repeats this conversion exactly.
                p1 as TransferBonusesResponseNM
                BonusesTransferResult(p1.Status, p1.WaitingConfirm, p1.Balance, p1.Transfer_id)
            }
            11 -> {
                p1 as TransferBonusesResponseNM
                BonusesTransferResult(p1.Status, p1.WaitingConfirm, p1.Balance, p1.Transfer_id)
            }

            12 ->{
                // Same smart-cast pattern, copying Status and Balance into the domain response.
                p1 as BalanceNM
                BalanceResponse(p1.Status, p1.Balance)
            }

            // Returns BLOCK whatever the input.
            13 ->  Profile.CardStatusCode.BLOCK

            14 ->{
                p1 as MiddlewareProfileBenefitsNM
                val monthBenefit = p1.MonthBenefit
                val totalDiscount = p1.TotalDiscount
                val totalBonus = p1.TotalBonus
                val monthDiscount = p1.MonthDiscount
                val monthBonus = p1.MonthBonus
                val totalBenefit = p1.TotalBenefit
                // The month values (benefit, discount, bonus) are passed first and the totals
                // (discount, bonus, benefit) after them, which differs from the order in which
                // they were read.
                ProfileBenefits(monthBenefit, monthDiscount, monthBonus, totalDiscount, totalBonus, totalBenefit)
            }
            15 ->  (p1 as GetProfileResponseNM).toProfile()

            16 ->{
                p1 as ISale
                ShowDetails(p1)
            }
            17 ->  Refresh

            18 ->  ClearRefresh

            19 ->  LoginIntent

            20 ->  AnalyticsScroll

            21 ->  (p1 as LceStateGeneric<*, *>).isContent

            // Casting content to a non-null Boolean throws when content is null or is not a
            // Boolean.
            22 ->  UpdateIsLoggedIn((p1 as LceStateGeneric<*, *>).content as Boolean)

            23 ->  (p1 as LceStateGeneric<*, *>).isContent
            24 ->  ShowFavouritesIntent(p1 as Sales)
            // Same rule: content must be a non-null Sales.
            25 ->  (p1 as LceStateGeneric<*, *>).content as Sales
            26 ->  FavouriteAction(p1 as Sale)
            27 ->  BackClicked
            // Fully qualified because the imported ScreenAction is go.ordering.ScreenAction, while
            // this is the funding screen's own type with the same simple name. The else branch
            // returns that type's BackPressed for any index above 28 or below 0.
            28 ->  ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.ScreenAction.WriteToSupportClicked
            else ->  ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.ScreenAction.BackPressed
        }
    }
}
