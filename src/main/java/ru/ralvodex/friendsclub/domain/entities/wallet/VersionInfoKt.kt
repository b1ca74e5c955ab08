/*
 * Adds predicates over VersionInfo: Critical and Major need an update, while Minor, Actual and
 * Unknown do not.
 */
@file:JvmName("VersionInfoKt")

package ru.ralvodex.friendsclub.domain.entities.wallet

fun VersionInfo.isNeedUpdated(): Boolean {
    return this is VersionInfo.Critical || this is VersionInfo.Major
}

fun VersionInfo.isCritical(): Boolean {
    return this is VersionInfo.Critical
}
