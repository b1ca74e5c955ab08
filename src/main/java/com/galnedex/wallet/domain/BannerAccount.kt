/*
 * Groups banner items under a position type; items stays null when the mapped response had no
 * list.
 */
package com.galnedex.wallet.domain

data class BannerAccount(
    val positionType: String,
    val items: List<BannerItems>?
)
