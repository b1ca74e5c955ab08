/*
 * Wraps a non-null list of transfer entries whose shape is the nested class.
 */
package ru.ralvodex.friendsclub.data.network.models.bonuses

data class TransferItemListNM(
        val items: List<TransferItemNM>
) {
    /**
     * Each entry keeps its date and type as raw strings and its sum as a Float.
     */
    data class TransferItemNM(
            val id: String,
            val name: String,
            val date: String,
            val sum: Float,
            val type: String
    )
}
