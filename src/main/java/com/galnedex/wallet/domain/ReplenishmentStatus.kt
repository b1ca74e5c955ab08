/*
 * Turns a status string into an enum constant, returning UNKNOWN when nothing matches.
 */
package com.galnedex.wallet.domain

enum class ReplenishmentStatus(val value: String) {
    UNKNOWN(""),
    IN_PROCESS("in_process"),
    SUCCESS("success"),
    CANCELED("canceled"),
    ERROR("error");

    companion object {
        fun getByValue(value: String?): ReplenishmentStatus {
            // Lowercasing makes the match case-insensitive, so "Success" yields SUCCESS; null
            // matches no constant and yields UNKNOWN.
            val lowerValue = value?.lowercase()
            return ReplenishmentStatus.values().firstOrNull { it.value == lowerValue } ?: UNKNOWN
        }
    }
}
