/*
 * Maps a shopping-cart item to the UI item for this list. It copies the item's fields and adds a
 * localized amount label, built from the unit pattern and the formatted quantity. It also adds an
 * image-blur flag derived from the user's age validation state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.transformers

import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem

class EvreVelTransformerImpl @Inject constructor(
  val resourceReader: ResourceReader,
  private val productQuantityToStringTransformer: ProductQuantityToStringTransformer
) : EvreVelTransformer {

  fun toUiItem(cartItem: CartItem, userAgeValidationState: UserAgeValidationState): EvreVelUiItem {
    // The when is used as an expression, so these two branches must cover every unit type: pieces
    // get the pieces pattern and weight gets the grams pattern.
    val unitLabel = when (cartItem.cartProductUnit.currentType) {
      ProductUnitType.PIECES -> R.string.catalog_product_pcs_amount_pattern
      ProductUnitType.WEIGHT -> R.string.catalog_product_g_amount_pattern
    }
    val quantityValueLabel = productQuantityToStringTransformer(
      cartItem.cartProductUnit.currentType,
      cartItem.quantity
    )
    val amountLabel = resourceReader.getFormattedString(unitLabel, quantityValueLabel)
    // Images are blurred only for alcohol items, and then for every age state other than Adult.
    // Every item comes out checked.
    return EvreVelUiItem(
      cartItem = cartItem,
      id = cartItem.id,
      isAlcohol = cartItem.isAlcohol,
      shouldBlurImages = cartItem.isAlcohol && userAgeValidationState != UserAgeValidationState.Adult,
      name = cartItem.name,
      isChecked = true,
      quantity = amountLabel,
      imageUrl = cartItem.image,
    )
  }
}
