package com.galnedex.wallet.domain

/**
 * Each status carries a string value; Active maps to "prepared".
 */
enum class WalletStatus(val value: String) {
    Undefined("undefined"),
    Active("prepared"),
    Blocked("blocked"),
    Closed("closed")
}
