/*
 * Forwards the cached flag and three strings, in order, to wallet.getUserPreview and returns its
 * nullable result.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.WalletAccountResult

internal suspend fun WalletRx.fetchUserPreview(
    cached: Boolean,
    manzanaUserId: String,
    loyaltyId: String,
    source: String
): WalletAccountResult? = wallet.getUserPreview(cached, manzanaUserId, loyaltyId, source)
