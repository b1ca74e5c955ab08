/*
 * Classifies a version check result; only Critical and Major carry the target version,
 * descriptions and an optional store link.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

sealed class VersionInfo {
    object Actual : VersionInfo()

    object Unknown : VersionInfo()

    data class Critical(
        val actualVersion: String,
        val actualDescription: String?,
        val currentDescription: String?,
        val storeLink: String?
    ) : VersionInfo()

    /**
     * Holds the same fields as Critical, so only the subtype tells them apart.
     */
    data class Major(
        val actualVersion: String,
        val actualDescription: String?,
        val currentDescription: String?,
        val storeLink: String?
    ) : VersionInfo()

    object Minor : VersionInfo()
}
