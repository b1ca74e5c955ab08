/*
 * Holds a receipt's items, rating, offline flag and optional link, fd and date, with no totals.
 */
package ru.ralvodex.friendsclub.domain.entities.history

data class ChequeDetails(
    val cheque: List<ChequeElement>,
    val evaluation: Int?,
    val isOffline: Boolean,
    val chequeUrl: String?,
    val fd: String?,
    val date: String?
)
