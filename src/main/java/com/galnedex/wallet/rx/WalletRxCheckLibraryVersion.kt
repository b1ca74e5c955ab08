/*
 * Suspending WalletRx call passing the cache interval straight to its wallet's version check.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.VersionResult

suspend fun WalletRx.fetchLibraryVersion(cacheInterval: Long): VersionResult? = wallet
    .checkLibraryVersion(cacheInterval)
