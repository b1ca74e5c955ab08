/*
 * Hands the shownSnacks map to wallet.notifySnacksShown and returns its non-null SnacksShownStatus
 * list.
 */
package com.galnedex.wallet.rx

import com.galnedex.wallet.domain.SnacksShownStatus

internal suspend fun WalletRx.performNotifySnacksShown(
    shownSnacks: Map<Int, Long>
): List<SnacksShownStatus> = wallet.notifySnacksShown(shownSnacks)
