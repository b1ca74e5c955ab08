/*
 * Models one wallet account with textual balance and currency, a status and its banks, from which
 * the payment bank is picked.
 */
package com.galnedex.wallet.domain

data class WalletAccount(
    val id: Int,
    val isNeedBalance: Boolean,
    val balance: String,
    val currency: String,
    val status: WalletStatus = WalletStatus.Undefined,
    val banks: List<Bank>,
) {

    //счет по умолчанию, иначе первый привязанный
    val bankForPayment: Bank?
        get() = banks.firstOrNull { it.isDefault } ?: banks.firstOrNull { it.isLinked }
}
