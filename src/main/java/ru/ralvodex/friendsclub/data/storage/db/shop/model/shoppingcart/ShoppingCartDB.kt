/*
 * Maps one shopping cart to a single Room table row, including its prices, limits, coupons,
 * customer and the chosen shipping, replacement and payment details. The primary key defaults to
 * 1, so carts built without an explicit id all share that key. Each nested object's columns are
 * flattened into this same row.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.squareup.moshi.Json
import java.math.BigDecimal
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingAddressDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingDateTimeDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingMethodDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingStoreDB

/**
 * Each embedded object gets a column prefix so fields that share a name across objects stay
 * distinct. When every column of a nullable embedded object is null, Room reads it back as null.
 * The deliveryAvailable column is named after the field, and its Json name applies only to Moshi.
 */
@Entity
@TypeConverters
data class ShoppingCartDB(
  @PrimaryKey @ColumnInfo val id: Int = 1,
  @ColumnInfo val shoppingCartId: Int,
  @ColumnInfo val totalPrice: BigDecimal?,
  @ColumnInfo val shippingPrice: BigDecimal?,
  @ColumnInfo val assemblyPrice: BigDecimal?,
  @ColumnInfo val weightLimit: BigDecimal?,
  @ColumnInfo val productsLimit: BigDecimal?,
  @Json(name = "delivery_available") val deliveryAvailable: Boolean?,
  @ColumnInfo val discountTotalPrice: BigDecimal?,
  @ColumnInfo val minTotalPrice: BigDecimal,
  @ColumnInfo val description: String?,
  @ColumnInfo val estimatedDelivery: String?,
  @ColumnInfo val coupons: List<String>?,
  @Embedded(prefix = "shipping_method_") val shippingMethod: ShippingMethodDB?,
  @Embedded(prefix = "replacement_option_") val replacementOption: ReplacementOptionDB?,
  @Embedded(prefix = "shipping_address_") val shippingAddress: ShippingAddressDB?,
  @Embedded(prefix = "shipping_date_time_") val shippingDateTime: ShippingDateTimeDB?,
  @Embedded(prefix = "payment_method_") val paymentMethod: PaymentMethodDB?,
  @Embedded(prefix = "customer_") val customer: CustomerDB,
  @Embedded(prefix = "delivery_shop_") val deliveryShop: ShippingStoreDB?
)
