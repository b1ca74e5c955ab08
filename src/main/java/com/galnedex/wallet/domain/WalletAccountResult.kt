/*
 * Collects mapped wallet data: load state, accounts, banners, messages, snacks, forms, required
 * story and screens, banks and services. Every field has a default, so an empty instance means
 * NONE state, null accounts and ME_2_ME linking.
 */
package com.galnedex.wallet.domain

import com.galnedex.wallet.domain.forms.FormAccount

data class WalletAccountResult(
    val walletAccountState: WalletAccountState = WalletAccountState.NONE,
    val accounts : List<WalletAccount>? = null,
    val banners : BannerAccount? = null,
    val banner: BannerItems? = null,
    val messages : MessagesAccount? = null,
    val snacks: Snacks? = null,
    val unreadSnackIds: List<Int>? = null,
    val forms: List<FormAccount>? = null,
    val requiredStory: Int? = null,
    val requiredScreens: List<RequiredScreen> = emptyList(),
    val recurrentBanks: List<Bank> = emptyList(),
    val bankLinkType: BankLinkType = BankLinkType.ME_2_ME,
    val services: List<WalletAccountService> = emptyList()
)
