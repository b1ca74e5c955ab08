/*
 * Joins two inputs into one result, with the integer [variant] fixed at construction choosing
 * which join runs on every call. Each branch casts both arguments to the types it expects, so
 * handing a branch the wrong kinds fails with ClassCastException instead of giving a wrong value.
 * Apart from variant the class holds no state. Most branches build screen actions or copied domain
 * objects; the last two follow the shapes used to print and to merge coroutine contexts, which is
 * why the file suppresses visibility checks to reach the library's internal CombinedContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.combine

import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import app.mvi.bridge.ActionMapper as IndexedLambda
import app.mvi.bridge.LambdaAdapter
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.storage.db.models.BackdropDB
import ru.ralvodex.friendsclub.data.storage.db.models.ShownSnackDB
import ru.ralvodex.friendsclub.data.storage.db.models.WalletBannersDb
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank
import ru.ralvodex.friendsclub.domain.entities.wallet.PositionType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormField
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.VisibilityCheckOperation
import ru.ralvodex.friendsclub.domain.sale.entities.SalePage
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.Games
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.UpdateGamesState
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.SendEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlaceScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm.ConfirmAuthAction

/**
 * Combines two values into one; [variant] selects which combination is applied.
 */
class CombineFunction(@JvmField val variant: Int) : (Any?, Any?) -> Any? {

    /**
     * Numbers 0 to 28 have their own branch; every other number, negative ones included, falls to
     * the coroutine context merge at the end.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
            0 -> {
                val profile = first as Profile
                val cards = second as List<Profile.ProfileCard>
                // copy keeps every other profile field and swaps in the card list from the second
                // argument.
                profile.copy(cards = cards)
            }
            // Same Equals check as variant 2 with its result negated, so the two variants always
            // give opposite answers for the same field and string.
            1 -> !VisibilityCheckOperation.Equals.check(first as FormField, second as String)
            2 -> VisibilityCheckOperation.Equals.check(first as FormField, second as String)
            3 -> {
                val experiments = first as Set<*>
                val marketplace = second as MarketPlace
                // The "go" service is only shown when its experiment is enabled
                marketplace.copy(services = marketplace.services.filter {
                    // Set<*> allows the membership test whatever the element type. Every service
                    // other than go is kept; e.g. services go and X with a set lacking that key
                    // yield just X.
                    if (it.serviceId == MarketPlaceService.ServiceId.go) "SPAR_20" in experiments else true
                })
            }
            4 -> {
                val service = first as MarketPlaceScreen.Service
                val isGoOnboardingShown = second as Boolean
                ScreenAction.ServiceSelected(service.id, isGoOnboardingShown)
            }
            5 -> {
                val promotions = first as WalletBannersDb
                val backdrops = second as List<BackdropDB>
                // The position type is looked up by its stored name; the banner items are taken as
                // stored.
                val banners = WalletBanners(
                    PositionType.getByItemName(promotions.positionType),
                    promotions.banners.items
                )
                // Each stored backdrop becomes a domain Backdrop field for field, in list order;
                // an empty list gives no backdrops.
                val backdropList = backdrops.map {
                    Backdrop(
                        it.id,
                        it.type,
                        it.style,
                        it.header,
                        it.headerBackground,
                        it.label,
                        it.description,
                        it.suggestion,
                        it.button
                    )
                }
                PersonalPromotion(banners, backdropList)
            }
            6 -> {
                // The first value only marks that the event happened; the cast checks it is Unit,
                // and the cart supplies the data.
                first as Unit
                val cart = second as ShoppingCart
                go.evrevel.ScreenAction.ConfirmButton(cart)
            }
            7 -> {
                first as Unit
                val cart = second as ShoppingCart
                // Only the cart's shipping method type goes into the action; it is null when the
                // cart has no shipping method.
                ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ScreenAction.ProductQuantityIncremented(
                    cart.shippingMethod?.type
                )
            }
            8 -> {
                first as Unit
                val cart = second as ShoppingCart
                // A cart without items gives an empty list, never null.
                cart.items ?: emptyList<Any>()
            }
            9 -> {
                val isProductQuantityNotEmpty = first as Boolean
                val cart = second as ShoppingCart
                // true leads to the cart; false adds the product with the cart's shipping type,
                // which may be null.
                if (isProductQuantityNotEmpty) {
                    ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ScreenAction.ProductNavigateToCart
                } else {
                    ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ScreenAction.ProductAddToCart(
                        cart.shippingMethod?.type
                    )
                }
            }
            10 -> {
                val details = first as LceState<*>
                val userAgeValidationState = second as UserAgeValidationState
                // The content is null when the state holds no loaded data; the pair carries it as
                // it is.
                Pair(details.content, userAgeValidationState)
            }
            11 -> {
                first as Unit
                val details = second as LceState<*>
                // Gives null when the details state has no content.
                details.content as ProductDetail?
            }
            12 -> {
                val bankId = first as Int
                val recurrentDeleteEnabled = second as Boolean
                ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.AccountBankClicked(
                    bankId,
                    recurrentDeleteEnabled
                )
            }
            13 -> {
                val bindingInProgress = first as BindingBank
                // Only the bank's id is taken from the binding in progress; the delete state is
                // passed along unchanged.
                val deleteAccount = second as LceState<Nothing>
                ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.DeleteAccountBankUpdateState(
                    bindingInProgress.id,
                    deleteAccount
                )
            }
            14 -> {
                first as SalePage
                second as PersonalPromotion
                // Both inputs are only type-checked; the result is always the same SendEvent.
                SendEvent
            }
            15 -> {
                first as ValueCallback<*>
                second as WebChromeClient.FileChooserParams
                // Once both casts pass, the answer is false whatever callback and parameters
                // arrive.
                false
            }
            16 -> {
                val state = first as AuthorizedState
                val api = second as SparApi
                // The profile request is sent with the session id and contact id held by the
                // authorized state.
                api.getProfile(state.sessionId, state.contactId)
                    .map(LambdaAdapter(IndexedLambda(19), 29))
            }
            17 -> {
                val shownSnacks = first as List<ShownSnackDB>
                val walletAccountResult = second as WalletAccountResult
                // Example: shown ids 1 and 2 with snack items 2 and 3 leave only item 3; unread
                // ids 2 and 5 leave 5.
                val shownIds = shownSnacks.map { it.snack_id }
                val snacks = walletAccountResult.snacks
                // Drop snacks that were already shown to the user
                val filteredSnacks = if (snacks != null) {
                    // Snacks whose items are null get an empty item list; with no snacks at all
                    // the field stays null.
                    snacks.copy(
                        items = walletAccountResult.snacks?.items?.filter { !shownIds.contains(it.id) }
                            ?: emptyList()
                    )
                } else {
                    null
                }
                val unreadSnackId = walletAccountResult.unreadSnackId?.filter { !shownIds.contains(it) }
                walletAccountResult.copy(snacks = filteredSnacks, unreadSnackId = unreadSnackId)
            }
            18 -> {
                val games = first as LceState<Nothing>
                val deeplink = second as Deeplink
                UpdateGamesState(games, deeplink)
            }
            19 -> {
                val games = first as LceState<*>
                val deeplink = second as Deeplink
                Games(games.content as List<Nothing>, deeplink)
            }
            20 -> {
                first as Unit
                val cart = second as ShoppingCart
                ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.ScreenAction.AgeVerificationDialogPositiveButton(
                    cart.shippingMethod?.type
                )
            }
            21 -> {
                first as LceState<*>
                // Returns the second value as the Int it was cast to; the first is only
                // type-checked.
                second as Int
            }
            22 -> {
                val page = first as Int
                val query = second as String
                Pair(page, query)
            }
            23 -> {
                first as Unit
                // Passes the string through; the Unit only marks the event.
                second as String
            }
            24 -> {
                val product = first as ProductItem
                val cart = second as ShoppingCart
                ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.ScreenAction.ProductIncrementEvent(
                    product,
                    cart.shippingMethod?.type
                )
            }
            25 -> {
                first as Unit
                second as Pair<*, *>
            }
            26 -> {
                val profileState = first as Profile
                val cardState = second as Card
                // Only the profile's phone and the card's full number go into the action.
                ConfirmAuthAction.UpdateProfile(profileState.phone, cardState.fullNumber)
            }
            27 -> {
                val authState = first as LceState<Nothing>
                val confirmTimeout = second as Long
                ConfirmAuthAction.UpdateLoginState(authState, confirmTimeout)
            }
            28 -> {
                val acc = first as String
                val element = second as CoroutineContext.Element
                // Joins element texts with ", " as a fold would: from an empty accumulator,
                // elements A then B give "A" and then "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            else -> {
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Removing the element's key first makes the new element replace one with the same
                // key instead of appearing twice.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // Keep the continuation interceptor at the end of the context
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        // Without an interceptor the element is simply appended on the right.
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            // Example: a context holding only a dispatcher plus a name becomes
                            // (name, dispatcher).
                            CombinedContext(element, interceptor)
                        } else {
                            // Example: a job and a dispatcher plus a name become ((job, name),
                            // dispatcher).
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
        }
    }
}
