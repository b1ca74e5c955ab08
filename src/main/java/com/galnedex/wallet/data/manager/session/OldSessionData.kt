package com.galnedex.wallet.data.manager.session

import java.util.Calendar
import java.util.Date

/**
 * Legacy stored session format; the property names match the keys in the saved JSON.
 */
data class OldSessionData(
    val a: String,
    val b: Date = Calendar.getInstance().time
)
