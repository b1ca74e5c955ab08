/*
 * Holds one labelled profile value together with its numeric id.
 */
package com.galnedex.wallet.domain

data class ProfileDetail(
    val id: Int,
    val label: String,
    val value: String
)
