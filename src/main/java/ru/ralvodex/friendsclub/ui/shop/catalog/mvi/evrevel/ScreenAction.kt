/*
 * Defines the closed set of actions the EvreVel screen can emit, mixing data updates with user
 * input. Loading updates carry an LceStateGeneric, while cart, overload and content updates carry
 * domain objects. Button presses, dialog results and checkbox toggles are singletons, or small
 * data classes that hold only the changed value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiState

/**
 * Sealed, so a when over ScreenAction can be exhaustive without an else branch, and adding a
 * subclass forces every such when to handle it.
 */
sealed class ScreenAction {
    /**
     * Star projections let one action hold an LceStateGeneric of any type arguments, so a handler
     * must cast or match to read its payload.
     */
    data class ShoppingCartLoadingUpdated(val lce: LceStateGeneric<*, *>) : ScreenAction()

    data class CartItemsUpdateState(val state: LceStateGeneric<*, *>) : ScreenAction()

    data class EvreVelState(val state: LceStateGeneric<*, *>) : ScreenAction()

    data class ContentLoadingState(val state: LceStateGeneric<*, *>) : ScreenAction()

    /**
     * Argument-free actions are objects: one shared instance, compared by identity.
     */
    object SyncProducts : ScreenAction()

    data class OverloadItemsState(val overloadItems: List<OverloadItem>) : ScreenAction()

    data class ConfirmButton(val shoppingCartDetailsState: ShoppingCart) : ScreenAction()

    object CloseButtonClicked : ScreenAction()
    object InformationDialogDismissed : ScreenAction()

    /**
     * Data class equality means two toggles of the same productId with the same isChecked value
     * compare equal.
     */
    data class ProductCheckboxChanged(val productId: Int, val isChecked: Boolean) : ScreenAction()

    data class SelectAllCheckboxChanged(val isChecked: Boolean) : ScreenAction()

    /**
     * Content and the user's age-validation result travel together, so a handler gets both in one
     * action.
     */
    data class EvreVelContent(val evreVelContent: EvreVelUiState, val userAgeValidationState: UserAgeValidationState) : ScreenAction()

    object AgeRestrictionDialogPositiveButton : ScreenAction()
    object AgeRestrictionDialogNegativeButton : ScreenAction()
    object AgeRestrictionDialogDismissed : ScreenAction()

    data class ShoppingCartLiveUpdated(val shoppingCart: ShoppingCartLive) : ScreenAction()

    object EvreVelOptionDialog : ScreenAction()
    object EvreVelOptionDialogPositiveButton : ScreenAction()
    object EvreVelOptionDialogNegativeButton : ScreenAction()

    object DeliveryRestrictionDialogPositiveButton : ScreenAction()
    object DeliveryRestrictionDialogNegativeButton : ScreenAction()
}
