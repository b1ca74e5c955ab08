/*
 * Turns one incoming value into an MVI action or a derived value, and the kind passed at
 * construction fixes which conversion is used. Each invoke call switches on kind. Some branches
 * ignore the input and return a singleton action, some cast the input and wrap it in an action,
 * and some unpack an LceState into a nullable payload or a Boolean. The class holds no state
 * besides kind, so one instance gives the same mapping on every call.
 */
package app.mvi

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.DialogButton
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.DialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.GotoSharedAccount
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.GotoSharedAccountMore
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.Refresh
import ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error.Close
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.Back
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.DeliveryChangeNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.DeliveryChangePositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.DeliveryRestrictionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoriteClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.LastPageRetryClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.LoadPage
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.NextPageLoadingState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ProductDecrementEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ProductItemSelectedEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ProductListState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.SetFavoriteState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ShoppingCartItemsUpdateState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.SyncProducts
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.UserAgeValidationStateChanged

// Maps view events and states to MVI actions, selected by kind.
class ActionMapper(val kind: Int) : Function1<Any, Any?> {
    /**
     * The input is never null, but a value of the wrong class for the chosen kind throws
     * ClassCastException. The generic arguments of the LceState casts are unchecked, so only the
     * LceState class itself is verified here.
     */
    override fun invoke(o: Any): Any? {
        // Any kind outside 0 to 28, including negative values, reaches the final else branch,
        // where the input is cast and wrapped as a product list state.
        return when (kind) {
            0 -> DialogButton
            1 -> DialogDismissed
            2 -> Refresh
            3 -> {
                // Keeps the loading flag and error but replaces the content with the card's status
                // code. Without content the code is null, so a loading state with no card yields
                // LceStateGeneric(true, null, error).
                val lceState = o as LceState<Card>
                val card = lceState.content
                LceStateGeneric(lceState.isLoading, card?.cardStatusCode, lceState.error)
            }
            4 -> {
                val lceState = o as LceState<Card?>
                // True only for a content state that actually holds a card, so a loading state, an
                // error state or a content state with null content gives false. Kind 9 repeats
                // this same check.
                lceState.isContent && lceState.content != null
            }
            // Unpacks the profile info and gives null when the state has no content. Kind 14 does
            // the same for Profile.
            5 -> (o as LceState<ProfileInfo?>).content as ProfileInfo?
            6 -> GotoSharedAccount
            7 -> GotoSharedAccountMore
            8 -> Close
            9 -> {
                val lceState = o as LceState<Card?>
                lceState.isContent && lceState.content != null
            }
            10 -> {
                val lceState = o as LceState<Card>
                ShoppingCartItemsUpdateState(lceState)
            }
            11 -> SyncProducts
            12 -> {
                val lceState = o as LceState<List<ProductItem>>
                NextPageLoadingState(lceState)
            }
            13 -> {
                val lceState = o as LceState<ProductItem>
                SetFavoriteState(lceState)
            }
            14 -> (o as LceState<Profile?>).content as Profile?
            15 -> UserAgeValidationStateChanged(o as UserAgeValidationState)
            16 -> OpenShoppingCart
            17 -> ShoppingCartUpdated(o as ShoppingCart)
            // Written fully qualified because the carddetails Refresh, returned by kind 2, is
            // imported under the same simple name.
            18 -> ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.Refresh
            19 -> NewsErrorClear
            20 -> Back
            21 -> ProductDecrementEvent(o as ProductItem)
            22 -> ProductItemSelectedEvent(o as ProductItem)
            // The input must be a boxed Int, or the cast throws ClassCastException.
            23 -> LoadPage(o as Int)
            24 -> LastPageRetryClicked
            25 -> DeliveryChangePositiveButton
            26 -> DeliveryChangeNegativeButton
            27 -> DeliveryRestrictionDialogDismissed
            28 -> FavoriteClicked(o as ProductItem)
            else -> ProductListState(o as LceState<List<ProductItem>>)
        }
    }
}
