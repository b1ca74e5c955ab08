/*
 * Declares operations for drawing QR strings from one-time codes, checking the pool of unused
 * codes, requesting more codes, and clearing the pool.
 */
package com.galnedex.wallet.interactors.otp

interface OtpInteractor {
    suspend fun generateQRString(loyaltyId: String, numberOfCodes: Int): String

    fun getRemainingOtpCodes(): Int

    suspend fun getUnusedOtpCode(): String

    suspend fun haveOtpCode(): Boolean

    suspend fun requestOtpCode(amount: Int)

    suspend fun requestOtpCodesIfRequired(amount: Int)

    fun clear()
}
