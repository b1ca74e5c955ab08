/*
 * Holds one banner item: the id and params list are non-null, while type and style may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.wallet

data class BannerItemsNM(
    val id: Int,
    val type: String?,
    val style: String?,
    val params: List<ParamsNM>
)
