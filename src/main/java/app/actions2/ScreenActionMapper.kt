/*
 * Maps one input value to a screen action or a filter result, chosen by the kind given at
 * construction. Kinds 0 to 12 build shop-rating ScreenAction values, and 13 through the else
 * branch build favorites-screen events. Several kinds ignore the input and always return the same
 * object. Kinds 9 and 16 return a Boolean instead of an action, so they fit a filter step rather
 * than a map step.
 */
package app.actions2

import go.favorites.AddressSuggestUpdatedState
import go.favorites.Back
import go.favorites.IncorrectAddressDialogDismiss
import go.favorites.LastPageRetryClicked
import go.favorites.LoadPage
import go.favorites.NextPageLoadingState
import go.favorites.OpenShoppingCart
import go.favorites.ProductDecrementEvent
import go.favorites.ProductFavoriteButton
import go.favorites.ProductItemSelectedEvent
import go.favorites.Refresh
import go.favorites.SetFavoriteState
import go.favorites.ShippingAddressUpdatedState
import go.favorites.ShippingAddressesState
import go.favorites.ShoppingCartLoadingState
import go.favorites.ToMuchProductsDialogDismissed
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.profile.PictureState
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction

/**
 * The suppression covers the casts to LceState<Nothing>, which only check that p1 is an LceState
 * because the type argument is erased, so a state with any content type passes.
 */
@Suppress("UNCHECKED_CAST")
class ScreenActionMapper(val kind: Int) : (Any) -> Any {

    /**
     * A p1 of the wrong type for the chosen kind throws ClassCastException; kinds that return a
     * constant, such as 0, accept any input.
     */
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                return ScreenAction.OnBackPressed
            }

            1 -> {
                return ScreenAction.ImageSelectionDialogCancel
            }

            2 -> {
                return ScreenAction.ClearImageButtonClicked
            }

            3 -> {
                return ScreenAction.CloseDialogPositive
            }

            4 -> {
                return ScreenAction.CloseDialogNegative
            }

            5 -> {
                return ScreenAction.CloseDialogDismiss
            }

            6 -> {
                return ScreenAction.EmailInput(p1 as String)
            }

            7 -> {
                return ScreenAction.PickImageButton
            }

            8 -> {
                return ScreenAction.ImageState(p1 as PictureState)
            }

            9 -> {
                // Passes only loaded states that carry a profile
                val state = p1 as LceState<*>
                return state.isContent && state.content != null
            }

            10 -> {
                val state = p1 as LceState<*>
                // content may be null here; the nullable cast turns that into ProfileState(null)
                // instead of throwing.
                return ScreenAction.ProfileState(state.content as Profile?)
            }

            11 -> {
                return ScreenAction.CommentaryInput(p1 as String)
            }

            12 -> {
                // p1 must be a boxed Int; a Long or a String rating throws.
                return ScreenAction.RatingSelected(p1 as Int)
            }

            13 -> {
                return NextPageLoadingState(p1 as LceState<Nothing>)
            }

            14 -> {
                return SetFavoriteState(p1 as LceState<Nothing>)
            }

            15 -> {
                return AddressSuggestUpdatedState(p1 as LceState<Nothing>)
            }

            16 -> {
                // True for every state that is not content; unlike kind 9, it does not check
                // content for null.
                return !(p1 as LceState<*>).isContent
            }

            17 -> {
                return ShippingAddressesState(p1 as LceState<Nothing>)
            }

            18 -> {
                return ShoppingCartLoadingState(p1 as LceState<Nothing>)
            }

            19 -> {
                return ShippingAddressUpdatedState(p1 as LceState<Nothing>)
            }

            20 -> {
                return OpenShoppingCart
            }

            21 -> {
                return Refresh
            }

            22 -> {
                return Back
            }

            23 -> {
                return ProductDecrementEvent(p1 as ProductItem)
            }

            24 -> {
                return ProductItemSelectedEvent(p1 as ProductItem)
            }

            25 -> {
                return LoadPage(p1 as Int)
            }

            26 -> {
                return LastPageRetryClicked
            }

            27 -> {
                return ProductFavoriteButton(p1 as ProductItem)
            }

            28 -> {
                return ToMuchProductsDialogDismissed
            }

            else -> {
                // Any kind above 28, or any negative kind, ends here and returns this object
                // whatever p1 is.
                return IncorrectAddressDialogDismiss
            }
        }
    }
}
