package com.galnedex.wallet.domain

/**
 * Four account states, with no attached data or behaviour.
 */
enum class WalletAccountState {
    NONE, PENDING, READY, BANNED
}
