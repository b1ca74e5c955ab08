/*
 * Wraps a list of ProfileDetail entries in one immutable value.
 */
package com.galnedex.wallet.domain

data class ProfileDetails(
    val details: List<ProfileDetail>
)
