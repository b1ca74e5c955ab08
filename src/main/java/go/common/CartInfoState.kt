/*
 * An immutable cart summary that keeps counts and prices as strings and weight as a Float.
 */
package go.common

data class CartInfoState(
    val productsCount: String,
    val price: String,
    val deliveryPrice: String,
    val assemblyPrice: String,
    val totalDiscrount: String,
    val totalPrice: String,
    val weight: Float
)
