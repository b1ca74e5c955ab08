/*
 * UI model of one coupon; @Parcelize generates Parcel code for every constructor property. The
 * list controller reads broadcastName, logoUrl, isSelected, actualEnd and number.
 */
package com.selsalix.ui_scan_and_go.coupons.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponUM(
    val id: String,
    val name: String,
    val partnerName: String,
    val description: String?,
    val number: String,
    val isSelected: Boolean,
    val logoUrl: String?,
    val actualStart: String,
    val actualEnd: String,
    val campaignName: String,
    val broadcastName: String,
    val forExternalPartner: Boolean,
    val externalPartnerName: String?,
) : Parcelable
