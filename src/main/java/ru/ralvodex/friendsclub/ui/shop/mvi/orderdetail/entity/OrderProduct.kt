/*
 * Holds one product row of an order, with prices, quantity and weight already formatted as text.
 * The generated hashCode and toString are replaced, but the generated equals still compares the
 * same nine properties, so rows that are equal still hash alike.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity

data class OrderProduct(
    val title: String?,
    val id: Int,
    val isAverageWeightPerPieceVisible: Boolean,
    val image: String?,
    val averageWeightPerPiece: String?,
    val quantityWithUnit: String,
    val priceWithCurrency: String,
    val totalWithCurrency: String,
    val priceWithSelectedUnit: String
) {
    // Hashed and printed in field order (id first), not in constructor order.
    override fun hashCode(): Int {
        // Starts from id and folds in each field as 31 * result + hash, with null fields adding 0.
        // For example, id 2 with a null title and image gives 62 and then 1922. Int arithmetic
        // wraps on overflow.
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + isAverageWeightPerPieceVisible.hashCode()
        result = 31 * result + (averageWeightPerPiece?.hashCode() ?: 0)
        result = 31 * result + quantityWithUnit.hashCode()
        result = 31 * result + priceWithCurrency.hashCode()
        result = 31 * result + totalWithCurrency.hashCode()
        return 31 * result + priceWithSelectedUnit.hashCode()
    }

    /**
     * Null fields are printed as the text null.
     */
    override fun toString(): String =
        "OrderProduct(id=$id, title=$title, image=$image, " +
            "isAverageWeightPerPieceVisible=$isAverageWeightPerPieceVisible, " +
            "averageWeightPerPiece=$averageWeightPerPiece, quantityWithUnit=$quantityWithUnit, " +
            "priceWithCurrency=$priceWithCurrency, totalWithCurrency=$totalWithCurrency, " +
            "priceWithSelectedUnit=$priceWithSelectedUnit)"
}
