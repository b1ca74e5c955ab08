/*
 * Turns values that arrive as Any into forms ready for the presenter, and the type fixed at
 * construction chooses the conversion. Types 0 and 2, and every other value except 1, pass an
 * LceState through localizeErrorState with the presenter's resourceReader. Type 1 turns a list of
 * CartItem into EvreVelUiItem rows, building the quantity text from the presenter's
 * productQuantityToStringTransformer and resourceReader strings. The result is returned as Any, so
 * the caller must know which type it built and cast to match, as RxFunctionAdapter types 0 and 3
 * do with LceState.
 */
package app.evrevel.listeners

import go.evrevel.GoEvreVelPresenter
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.findCurrentUnit
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem

// type selects which mapping invoke() performs
class EvreVelItemMapper(val presenter: GoEvreVelPresenter, val type: Int) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        return when (type) {
            0 -> {
                // Only the LceState part of this cast is checked at run time, so any other value
                // throws ClassCastException.
                val state = value as LceState<*>
                state.localizeErrorState(presenter.resourceReader)
            }
            1 -> {
                // The element type is erased, so a list of other objects passes this cast and
                // fails only when an element is read as a CartItem below. An empty list maps to an
                // empty list.
                val evreVelItems = value as List<CartItem>
                evreVelItems.map {
                    // This can be null, and then the weight details below are left out.
                    val unit: ProductUnit? = it.cartProductUnit.findCurrentUnit()
                    val measureStr = presenter.productQuantityToStringTransformer.invoke(
                            it.cartProductUnit.currentType,
                            it.quantity)
                    // This when is an expression, so it must cover every ProductUnitType, and a
                    // new unit type needs its own branch here.
                    val state = when (it.cartProductUnit.currentType) {
                        ProductUnitType.WEIGHT -> {
                            presenter.resourceReader.getFormattedString(R.string.units_kilos_short, measureStr).toString()
                        }
                        ProductUnitType.PIECES -> {
                            // For pieces, a weight suffix can be added: %.2f formats a
                            // weightByStep of 0.5 as 0.50, with the decimal separator set by the
                            // default locale, and it is appended after a space through
                            // shared_cart_measure_details. If the unit or its weight is null,
                            // nothing is appended.
                            presenter.resourceReader.getFormattedString(R.string.units_pcs_short, measureStr) +
                                    (unit?.weightByStep?.let { weight ->
                                        " " +
                                                presenter.resourceReader.getFormattedString(R.string.shared_cart_measure_details, String.format("%.2f",
                                                        weight))
                                    } ?: "")
                        }
                    }

                    // Every mapped item starts unchecked and with its images shown, whatever the
                    // cart item holds.
                    return@map EvreVelUiItem(
                            cartItem = it,
                            id = it.id,
                            isAlcohol = it.isAlcohol,
                            isChecked = false,
                            name = it.name,
                            shouldBlurImages = false,
                            quantity = state,
                            imageUrl = it.image
                    )
                }
            }
            2 -> {
                // Runs the same localization as type 0, and the List<CartItem> argument is erased
                // and not checked.
                val state = value as LceState<List<CartItem>>
                state.localizeErrorState(presenter.resourceReader)
            }
            else -> {
                // Every type other than 0, 1 and 2 ends here, negative ones included.
                val state = value as LceState<Unit>
                state.localizeErrorState(presenter.resourceReader)
            }
        }
    }
}
