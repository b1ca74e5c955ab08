/*
 * Defines a product entry for catalog lists as a Parcelable data class, so it can be passed
 * between Android components. It can also be turned into a shopping cart item.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.PromotionTag
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem

@Parcelize
data class ProductItem(
        val id: Int,
        val image: String?, // string: ссылка на картинку
        val measureUnit: ProductMeasureUnit,
        val name: String,
        val price: ProductPrice,
        val promotionTag: PromotionTag?,
        val isAlcohol: Boolean, // boolean: является ли алкоголем
        val isFavorite: Boolean,
        val rating: Float?
) : Parcelable

/**
 * Builds a cart item whose own id is fixed at -1, while the product id goes into productId. It is
 * marked available, and quantity defaults to zero, so callers must pass the amount they want.
 */
fun ProductItem.toCartItem(
        quantity: BigDecimal = BigDecimal.ZERO
): CartItem = CartItem(
        id = -1,
        productId = id,
        name = name,
        cartProductUnit = measureUnit,
        image = image,

        quantity = quantity,
        price = price,

        isAvailable = true, // начально добавляемые в корзину отмечаются как доступные
        isAlcohol = isAlcohol
)
