/*
 * Builds the display model for one product card. It takes the cart entry for the product, or a
 * cart item made from the product when none exists, and derives from it the price text, discount
 * text, quantity labels and button flags. Money is formatted in roubles by MoneyToTextTransformer,
 * quantities by ProductQuantityToStringTransformer, and format strings by ResourceReader. Unit
 * limits come from findUnitOfType and are compared only after countSteps has turned them into step
 * counts.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer

import java.math.BigDecimal
import java.text.DecimalFormat
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.toCartItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.countSteps
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.findUnitOfType
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformerImpl
import ru.ralvodex.friendsclub.util.AndroidResourceReader

class GoProductItemToUiTransformerImpl @Inject constructor(
  @JvmField val moneyToTextTransformer: MoneyToTextTransformer,
  @JvmField val productQuantityToStringTransformer: ProductQuantityToStringTransformer,
  @JvmField val resourceReader: ResourceReader
) : GoProductItemToUiTransformer {

  @JvmField
  val decimalFormat = DecimalFormat().apply {
    minimumFractionDigits = 0
    maximumFractionDigits = 2
    isGroupingUsed = false
  }

  override operator fun invoke(productItem: ProductItem, cartItems: Map<Int, CartItem>?): GoProductItemUi {

    // A null map and a missing id both fall back to productItem.toCartItem().
    val cartItem = cartItems?.get(productItem.id) ?: productItem.toCartItem()

    val discount = cartItem.price.discount

    var amount = cartItem.price.value
    var discountAmountTextVM: String? = null
    val currentUnit = cartItem.cartProductUnit.currentType
    // A null or numerically zero discount hides the discount. compareTo is used so that 0 and 0.00
    // both count as zero.
    val isDiscountVisible = discount != null && discount.compareTo(BigDecimal.ZERO) != 0
    if (isDiscountVisible && discount != null) {
      // The shown price is the base price minus the discount, and the discount text shows the
      // original price. Value 100 with discount 20 shows 80, plus a text for 100.
      amount = amount.subtract(discount)
      discountAmountTextVM =
        (moneyToTextTransformer as MoneyToTextTransformerImpl).transform(cartItem.price.value, Currency.RUB)
    }

    val onlyWeightUnit = cartItem.cartProductUnit.units.size == 1 && currentUnit == ProductUnitType.WEIGHT
    // Extra unit info is shown when there are several units, or when the only unit is weight. This
    // flag chooses which format string wraps the quantity.
    val isAdditionalInfoVisible = cartItem.cartProductUnit.units.size > 1 || onlyWeightUnit
    val quantityFormatArray =
      if (isAdditionalInfoVisible) R.string.unit_weight_format0 else R.string.unit_weight_format

    val currentProductUnit = findUnitOfType(cartItem.cartProductUnit)
    val (enabledContinueBtn, isQuantityWidgetVisible) = if (currentProductUnit != null) {

      // Current, minimum and maximum quantities are all converted with the same step, so they are
      // compared in the same measure.
      val currentQuantity = cartItem.quantity.countSteps(currentProductUnit.step)
      val minQuantity = currentProductUnit.minQuantity.countSteps(currentProductUnit.step)

      // Continue stays enabled only below the maximum. The quantity widget needs a positive count
      // that has reached the minimum: with a minimum of 2, a count of 1 hides it.
      val enabledContinueBtn = currentQuantity < currentProductUnit.maxQuantity.countSteps(currentProductUnit.step)
      val isQuantityWidgetVisible = currentQuantity > 0 && currentQuantity >= minQuantity
      enabledContinueBtn to isQuantityWidgetVisible

    } else false to false

    return GoProductItemUi(
      productItem,
      productItem.name,
      productItem.image,
      productItem.promotionTag,
      (moneyToTextTransformer as MoneyToTextTransformerImpl).transform(amount, Currency.RUB),
      (resourceReader as AndroidResourceReader).getFormattedString(
        quantityFormatArray,
        (productQuantityToStringTransformer as ProductQuantityToStringTransformerImpl)
          .invoke(currentUnit, cartItem.quantity)
      ),
      enabledContinueBtn,
      isQuantityWidgetVisible,
      (resourceReader as AndroidResourceReader).getFormattedString(
        quantityFormatArray,
        decimalFormat.format(1L)
      ),
      discountAmountTextVM,
      isDiscountVisible,
      cartItem.quantity.compareTo(BigDecimal.ZERO) == 0
    )
  }
}
