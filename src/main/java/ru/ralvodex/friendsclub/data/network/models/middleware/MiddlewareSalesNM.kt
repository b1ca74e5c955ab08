/*
 * Groups three nullable lists: SaleNM entries for Campaigns and Personal, and SetNM entries for
 * Sets.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

import ru.ralvodex.friendsclub.data.network.models.sale.SaleNM
import ru.ralvodex.friendsclub.data.network.models.sale.SetNM

data class MiddlewareSalesNM(
    val Campaigns: List<SaleNM>?,
    val Sets: List<SetNM>?,
    val Personal: List<SaleNM>?
)
