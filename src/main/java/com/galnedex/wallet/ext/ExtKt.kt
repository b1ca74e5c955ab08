/*
 * Shared top-level values; both getters read the current clock anew on every access.
 */
package com.galnedex.wallet.ext

import java.util.Calendar
import java.util.Date

val doNothing: Unit = Unit

val DATE_INSTANCE: Date
    get() = Calendar.getInstance().time

val TIME_INSTANCE: Long
    get() = System.currentTimeMillis()
