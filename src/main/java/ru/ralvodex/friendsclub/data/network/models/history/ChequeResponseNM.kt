/*
 * Models a receipt response: header data, line items, an overall evaluation and an offline flag,
 * all nullable.
 */
package ru.ralvodex.friendsclub.data.network.models.history

class ChequeResponseNM(
    val data: Data?,
    val cheque: List<ChequeNM>?,
    val evaluation: Int?,
    val OrgUnitOffline: Boolean?
) {
    /**
     * Receipt header. Date stays raw text, unlike the LocalDate fields in the bonus history.
     */
    data class Data(
        val chequeLink: String?,
        val fd: String?,
        val Date: String?
    )

    /**
     * One receipt line. Quantity, prices and sums arrive as strings and need parsing before any
     * arithmetic. CanBeRated and evaluation apply to this line alone.
     */
    data class ChequeNM(
        val Id: String?,
        val ChequeId: String?,
        val ProductName: String?,
        val Bonus: String?,
        val Quantity: String?,
        val Price: String?,
        val Summ: String?,
        val DiscountedSumm: String?,
        val code_1c: String?,
        val CanBeRated : Boolean?,
        val evaluation: Int?
    )
}
