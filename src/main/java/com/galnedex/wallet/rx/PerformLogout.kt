/*
 * Suspends on wallet.logout() and returns Unit, whatever that call yields.
 */
package com.galnedex.wallet.rx

internal suspend fun WalletRx.performLogout() {
    wallet.logout()
}
