/*
 * Asks for a number of codes for one user, account and external id.
 */
package com.galnedex.wallet.data.network.dto.requests

data class OtpCodeRequest(
    val userId: Int,
    val accountId: Int,
    val externalId: String,
    val numberOfCodes: Int
)
