/*
 * Suspends on wallet.ping() and returns Unit, whatever that call yields.
 */
package com.galnedex.wallet.rx

internal suspend fun WalletRx.performPing() {
    wallet.ping()
}
