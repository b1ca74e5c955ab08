/*
 * Contract for storing one-time codes, marking them used, listing unused ones and pruning.
 */
package com.galnedex.wallet.data.manager.otp

import com.galnedex.wallet.domain.OtpCode

interface OtpManager {
    fun addOtpCode(vararg otpCode: OtpCode)
    fun clear()
    val shouldRequestMoreCodes: Boolean
    val unusedCodes: List<OtpCode>
    fun purgeUsed()
    fun useCode(code: String)
}
