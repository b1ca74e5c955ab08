/*
 * Turns a catalog product and the current cart contents into the row state for a product card. It
 * looks the product up in the cart map by id, or builds an empty cart entry if it is absent. From
 * that entry it derives the discounted and original price text through the money transformer, the
 * quantity text and the unit label. It also decides whether the plus and minus controls apply, by
 * comparing step counts from the matching unit option.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import java.math.BigDecimal
import java.text.DecimalFormat

import javax.inject.Inject

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.countSteps
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.findUnitOfType
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi

class ProductItemToUiTransformerImpl
@Inject constructor(
    val moneyToTextTransformer: MoneyToTextTransformer,
    val productQuantityToStringTransformer: ProductQuantityToStringTransformer,
    val resourceReader: ResourceReader
) : ProductItemToUiTransformer {
  // Uses no grouping and at most two fraction digits; it serves only to render the quantity 1 for
  // the unit label.
  val decimalFormat = DecimalFormat().apply {
    minimumFractionDigits = 0
    maximumFractionDigits = 2
    isGroupingUsed = false
  }

  override fun invoke(
    productItem: ProductItem,
    itemsByProductId: Map<Int, CartItem>?
  ): ShoppingCartProductWrapperUi {
    // A product missing from the map, or a null map, gets a placeholder entry with id -1 and zero
    // quantity, so the card shows an empty stepper.
    val cartItem = itemsByProductId?.get(productItem.id)
      ?: CartItem(
          -1,
          productItem.id,
          productItem.name,
          productItem.measureUnit,
          productItem.image,
          BigDecimal.ZERO,
          productItem.price,
          true,
          productItem.isAlcohol
        )

    val productPrice = cartItem.price
    val displayCurrency = Currency.RUB
    val currentUnit = cartItem.cartProductUnit.currentType
    val unitOfType = findUnitOfType(cartItem.cartProductUnit)
    // compareTo ignores scale, so a discount of 0.00 counts as no discount, and so does null.
    val hasDiscount = productPrice.discount?.let { BigDecimal.ZERO.compareTo(it) != 0 } ?: false
    val discountSum = with(productPrice) {
      // Example: a value of 100 with a discount of 20 shows 80, and 100 becomes the crossed-out
      // price.
      when (hasDiscount) {
        true -> value - (discount!!)
        false -> value
      }
    }

    // The interface declares no transform, so any binding other than MoneyToTextTransformerImpl
    // fails here with a ClassCastException.
    val moneyTransformer = moneyToTextTransformer as MoneyToTextTransformerImpl
    // Without a discount there is no crossed-out original price
    val formattedPriceWithoutDiscount = when (hasDiscount) {
      true -> moneyTransformer.transform(productPrice.value, displayCurrency)
      false -> null
    }
    val formattedPrice = moneyTransformer.transform(discountSum, displayCurrency)
    val formattedQuantity = productQuantityToStringTransformer(currentUnit, cartItem.quantity)
    val productStep = unitOfType?.step ?: BigDecimal.ZERO

    val unitOfMeasurement =
      when (currentUnit) {
        ProductUnitType.PIECES -> R.string.product_count
        ProductUnitType.WEIGHT -> R.string.product_weight
      }
    val quantityCorrectLocalization = decimalFormat.format(1L)
    val unit = resourceReader.getFormattedString(unitOfMeasurement, quantityCorrectLocalization)
    val stepsCount = cartItem.quantity.countSteps(productStep)

    // Increment stays enabled while the current step count is below the option's maximum; with no
    // unit option, both controls are off.
    val isIncrementEnabled = unitOfType?.let { option ->
      val stepsMax = option.maxQuantity.countSteps(option.step)

      stepsCount < stepsMax
    } ?: false
    val isDecrementVisible = unitOfType?.let { option ->
      val stepsMin = option.minQuantity.countSteps(option.step)

      // Minus is shown only when at least one step is in the cart and the count is not below the
      // minimum step count.
      stepsCount > 0 && stepsCount >= stepsMin
    } ?: false

    val quantityText = resourceReader.getFormattedString(unitOfMeasurement, formattedQuantity)
    val isAlcohol = productItem.isAlcohol

    return ShoppingCartProductWrapperUi(
        product = productItem,
        price = formattedPrice,
        quantity = quantityText,
        isIncrementEnabled = isIncrementEnabled,
        isDecrementVisible = isDecrementVisible,
        unit = unit,
        priceWithoutDiscount = formattedPriceWithoutDiscount,
        hasDiscount = hasDiscount,
        isAlcohol = isAlcohol,
        isAgeRestriction = false
    )
  }
}
