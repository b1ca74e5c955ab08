/*
 * Sealed set of version outcomes: CRITICAL and MAJOR carry the actual version, both descriptions
 * and an optional store link, while MINOR, ACTUAL and UNKNOWN carry nothing.
 */
package com.galnedex.wallet.domain

sealed class VersionResult {
    data class CRITICAL(
        val actualVersion: String,
        val actualDescription: String?,
        val currentDescription: String?,
        val storeLink: String?
    ) : VersionResult()

    data class MAJOR(
        val actualVersion: String,
        val actualDescription: String?,
        val currentDescription: String?,
        val storeLink: String?
    ) : VersionResult()

    object MINOR : VersionResult()
    object ACTUAL : VersionResult()
    object UNKNOWN : VersionResult()
}
