/*
 * Merges three values into one result, and kind decides how the three arguments are cast and what
 * is built from them. Most kinds wrap the cast values in a screen action or state object. Kind 4
 * filters a payment method list, and kind 9 removes already shown snacks and stories from a wallet
 * result. Arguments are cast without checks, so a kind combined with values of other types throws
 * ClassCastException. Any kind outside 0 to 9 takes the else branch.
 */
package app.card.listeners

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.db.models.ShownSnackDB
import ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileBenefits
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardOnlineClick
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.WalletResponse
import ru.ralvodex.friendsclub.ui.card.mvi.info.UpdateProfile
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow.ScreenActions
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.ScreenAction
import timber.log.Timber
import utils.GooglePayStatus

/**
 * kind is fixed per instance, so each combining site creates its own ResultCombiner with the
 * matching number.
 */
class ResultCombiner(val kind: Int) : Function3<Any, Any, Any, Any> {
    override fun invoke(first: Any, second: Any, third: Any): Any =
        when (kind) {
            0 -> {
                val walletResult = first as LceState<Card>
                val cardNumber = second as String
                val walletEnabled = third as Boolean
                WalletResponse(walletResult, cardNumber, walletEnabled)
            }
            1 -> {
                // Only the type of first is checked here; the action is built from the phone and
                // the wallet result alone.
                val unit = first as Unit
                val phone = second as String
                val walletAccountResult = third as WalletAccountResult
                ScreenAction.RefillButtonClicked(phone, walletAccountResult)
            }
            2 -> {
                val first1 = first as ProfileInfo
                val second1 = second
                val third1 = third
                // second and third are passed through the aliases unchanged and are cast only when
                // UpdateProfile is built.
                UpdateProfile(first1, second1 as ProfileBenefits, third1 as LceState<Card>)
            }
            3 -> {
                val unit = first as Unit
                val order = second as GoOrder
                val pinState = third as Int
                // The order and the number in third are forwarded as they are; this kind does no
                // comparison on them.
                go.orderdetail.ScreenAction.PaymentMethodCheck(order, pinState)
            }
            4 -> {
                val paymentMethods = first as List<PaymentMethod>
                val status = second as GooglePayStatus
                val walletEnabledState = third as Boolean
                Timber.d("paymentMethods = $paymentMethods")
                Timber.d("status = $status")

                // Each method type added to disabledMethods is removed from the result. For
                // example, with status not READY and walletEnabled false, both GOOGLE_PAY and
                // WALLET methods are dropped. With status READY and walletEnabled true, the list
                // comes back with the same contents.
                val walletEnabled = walletEnabledState
                val disabledMethods = mutableListOf<PaymentMethodType>().apply {
                    if (status != GooglePayStatus.READY) add(PaymentMethodType.GOOGLE_PAY)
                    if (!walletEnabled) add(PaymentMethodType.WALLET)
                }

                // filterNot returns a new list, so the paymentMethods passed in are not changed.
                paymentMethods.filterNot { disabledMethods.contains(it.type) }
            }
            5 -> {
                val unit = first as Unit
                val cart = second as ShoppingCart
                val pinState = third as Int
                go.ordering.ScreenAction.CheckHaveToSaveOptions(cart, pinState)
            }
            6 -> {
                val lceState = first as LceState<Unit>
                val cart = second as ShoppingCart
                val pinState = third as Int
                go.ordering.ScreenAction.ChangeReplacementOptionAndAddressState(lceState, cart, pinState)
            }
            7 -> {
                // deeplink is cast only as a type check. The choice depends on the experiment set
                // and the onboarding flag alone.
                val deeplink = first as Deeplink
                val experiments = second as Set<String>
                val isGoOnboardingShown = third as Boolean
                // The experiment key must match exactly; when it is absent, the
                // service-unavailable action is returned whatever the onboarding flag holds.
                if (experiments.contains("SPAR_20")) {
                    ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.ServiceSelected(
                        MarketPlaceService.ServiceId.go.serviceName,
                        isGoOnboardingShown)
                } else {
                    ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.GOToServiceUnavailable
                }
            }
            8 -> {
                val profile = first as Profile
                val card = second as Card
                val walletPhone = third as String
                ScreenActions.ProfileFetched(
                    profile,
                    profile.phone ?: walletPhone,
                    card.fullNumber)
            }
            9 -> {
                val snacks = first as List<ShownSnackDB>
                val stories = second as List<ShownStoryDB>
                val result = third as WalletAccountResult

                // Shown snack ids are matched against snack_id and shown story ids against id. For
                // example, shown snack_ids [5] turn items with ids [5, 7] into [7]. A null snacks
                // or unreadSnackId stays null, while null items become an empty list.
                // requiredStory becomes null when it equals any shown story's id.
                result.copy(
                    snacks = result.snacks?.copy(
                        items = result.snacks?.items?.filter { it.id !in snacks.map { it.snack_id } }.orEmpty()),
                    unreadSnackId = result.unreadSnackId?.filter { it !in snacks.map { it.snack_id } },
                    requiredStory = result.requiredStory?.takeIf { it !in stories.map { it.id } })
            }
            else -> {
                // Any kind other than 0 to 9 reaches this branch, so first must be Unit, second a
                // WalletAccountResult and third an Int.
                val unit = first as Unit
                val walletAccountResult = second as WalletAccountResult
                val pinState =  third as Int
                CardOnlineClick(walletAccountResult, pinState)
            }
        }
}
