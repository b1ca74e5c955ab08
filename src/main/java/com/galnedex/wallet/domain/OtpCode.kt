/*
 * Holds a one-time code with expiry and optional use times in epoch milliseconds, exposing both as
 * Date values.
 */
package com.galnedex.wallet.domain

import java.util.Calendar
import java.util.Date

data class OtpCode(
    val code: String,
    val expireAt: Long,
    var usedAt: Long? = null,
) {
    val expired: Date
        get() = with(Calendar.getInstance()) {
            timeInMillis = expireAt
            time
        }

    /**
     * Returns null until usedAt is set.
     */
    val used: Date?
        get() = with(usedAt) {
            if (this != null) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = this
                calendar.time
            } else {
                null
            }
        }

}
