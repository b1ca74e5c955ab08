/*
 * Combines two stream values into state for the cart screen. Kind 0 only localizes the error in
 * the first argument's LceState and ignores the second. Any other kind takes a list of cart items
 * and an age validation state and builds an EvreVelUiState. That state is returned paired with the
 * age state, so downstream code receives both together. Each item becomes a UI item through the
 * presenter's transformer, which must be an EvreVelTransformerImpl.
 */
package app.intents

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.transformers.EvreVelTransformerImpl
import ru.ralvodex.friendsclub.util.AndroidResourceReader

class EvreVelStateCombiner(val presenter: EvreVelPresenter, val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(obj: Any?, obj1: Any?): Any? {
        return when (kind) {
            0 -> (obj as LceState<*>).localizeErrorState(presenter.resourceReader)
            else -> {
                val cartItems = obj as List<CartItem>
                val ageValidationState = obj1 as UserAgeValidationState
                // Throws ClassCastException unless the presenter holds a
                // EvreVelTransformerImpl.
                val correctEvreVelTransformer = (presenter.evreVelTransformer as EvreVelTransformerImpl)

                // True if at least one item has isAlcohol set; an empty cart gives false and falls
                // to the else branch, with empty allowedItems.
                val containsAlcohol = cartItems.find { it.isAlcohol } != null

                // Minors get alcohol items split off into a restricted section with an explanatory banner
                val uiTransformedState = if (ageValidationState == UserAgeValidationState.Minor && containsAlcohol) {
                    // For a Minor whose cart is [beer (alcohol), bread, wine (alcohol)],
                    // allowedItems holds bread and restrictedItems holds beer and wine, and each
                    // list keeps the cart order.
                    val nonAlcoholCartItems = mutableListOf<CartItem>()
                    val alcoholCartItems = mutableListOf<CartItem>()
                    cartItems.forEach { item ->
                        if(item.isAlcohol)
                            alcoholCartItems.add(item)
                        else
                            nonAlcoholCartItems.add(item)
                    }

                    // The description is read through the transformer's resourceReader cast to
                    // AndroidResourceReader, so any other reader type throws here.
                    EvreVelUiState(
                        allowedItems = nonAlcoholCartItems.map { correctEvreVelTransformer.toUiItem(it, ageValidationState) },
                        restrictedItemsDescription = (correctEvreVelTransformer.resourceReader as AndroidResourceReader).getString(R.string.shopping_cart_product_sharing_restriction_description),
                        restrictedItems = alcoholCartItems.map { correctEvreVelTransformer.toUiItem(it, ageValidationState) }
                    )
                } else {
                    // Any state other than Minor, or a cart without alcohol, shows every item with
                    // no restriction description and null restrictedItems.
                    EvreVelUiState(
                        allowedItems = cartItems.map { correctEvreVelTransformer.toUiItem(it, ageValidationState) },
                        restrictedItemsDescription = null,
                        restrictedItems = null
                    )
                }

                // The age state travels with the UI state so a consumer can pick both values out
                // of this single emission.
                Pair(uiTransformedState, ageValidationState)
            }
        }
    }
}
