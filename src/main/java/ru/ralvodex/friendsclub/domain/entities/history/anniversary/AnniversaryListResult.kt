/*
 * Either the anniversary purchases found, or a marker that the profile is not filled.
 */
package ru.ralvodex.friendsclub.domain.entities.history.anniversary

sealed class AnniversaryListResult {
    data class Purchases(val list: List<AnniversaryPurchase>) : AnniversaryListResult()
    object IsProfileNotFilled: AnniversaryListResult()
}
