/*
 * Display parameters for one banner entry; every field, colors included, is optional text.
 */
package com.galnedex.wallet.domain

data class BannerParams(
    val name: String?,
    val value: String?,
    val textColor: String?,
    val type: String?,
    val backgroundColor: String?
)
