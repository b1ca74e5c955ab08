/*
 * A Room table row for one cart item, keeping the product's name, unit, image, quantity, price,
 * availability and alcohol flags.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import ru.ralvodex.friendsclub.data.storage.db.shop.model.product.ProductPriceDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.product.unit.ProductMeasureUnitDB

/**
 * itemId is the primary key, and shoppingCartCreatorId is 1 when not given; the embedded price
 * stores its fields as columns of this table.
 */
@Entity
data class CartItemDB(
    @ColumnInfo
    @PrimaryKey val itemId: Int,
    @ColumnInfo val shoppingCartCreatorId: Int = 1,
    @ColumnInfo val productId: Int,
    @ColumnInfo val name: String,
    @ColumnInfo val cartProductUnit: ProductMeasureUnitDB,
    @ColumnInfo val image: String?,
    @ColumnInfo val quantity: BigDecimal,
    @Embedded val price: ProductPriceDB,
    @ColumnInfo val isAvailable: Boolean,
    @ColumnInfo val isAlcohol: Boolean
)
