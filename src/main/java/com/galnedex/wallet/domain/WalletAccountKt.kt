/*
 * Maps network response objects into domain wallet results. A user response becomes one
 * WalletAccountResult, with each nested part mapped only when present, and each account element
 * becomes a WalletAccount. A single optional account can also be wrapped directly as a result.
 */
package com.galnedex.wallet.domain

import com.galnedex.wallet.data.network.dto.AccountResponseElement
import com.galnedex.wallet.data.network.dto.User
import com.galnedex.wallet.domain.forms.toForm
import com.galnedex.wallet.domain.forms.toSnacks

/**
 * A non-null account gives a READY result holding only that account, while null gives the
 * all-default result, whose state is NONE.
 */
fun WalletAccount?.toResult(): WalletAccountResult {
    return if (this != null){
      WalletAccountResult(
          walletAccountState = WalletAccountState.READY,
          accounts = listOf(this),
            )
    } else {
        WalletAccountResult()
    }
}

fun User.toWalletAccount() : WalletAccountResult {
    // State depends only on accounts being non-null, so an empty list still yields READY while
    // walletAccounts below becomes null.
    val state = if (accounts != null) WalletAccountState.READY else WalletAccountState.NONE
    val walletAccounts: List<WalletAccount>? = accounts?.takeIf { it.isNotEmpty() }?.map { it.toWalletAccount() }
    val accountSnacks: Snacks? = snacks?.toSnacks()
    val bannerAccount = banners?.toBannerAccount()
    val bannerItems: BannerItems? = banner?.toBannerItems()
    val messagesAccount: MessagesAccount? = messages?.toMessages()

    val storyId = requiredStory
    // Entries for which getByItemName returns null are dropped, and a missing list gives an empty
    // one.
    val screens: List<RequiredScreen> = requiredScreens?.mapNotNull { RequiredScreen.getByItemName(it) } ?: emptyList()

    val banks: List<Bank> = recurrentBanks?.map { it.toBank() } ?: emptyList()

    val linkType = BankLinkType.getByItemName(bankLinkType)

    val services: List<WalletAccountService> = this.services.toAccountServices()


    return WalletAccountResult(
        walletAccountState = state,
        accounts = walletAccounts,
        banners = bannerAccount,
        banner = bannerItems,
        messages = messagesAccount,
        snacks = accountSnacks,
        unreadSnackIds = unreadSnackIds,
        forms = forms?.map { it.toForm() },
        requiredStory = storyId,
        requiredScreens = screens,
        recurrentBanks = banks,
        bankLinkType = linkType,
        services = services
        )
}

/*** если isNeedBalance не пришел, считаем его true */
fun AccountResponseElement.toWalletAccount(): WalletAccount{
    // A status string matching no WalletStatus value falls back to Undefined, and missing banks
    // become an empty list.
    return WalletAccount(
        id, isNeedBalance ?: true,
        balance = balance.sum,
        currency = balance.currency,
        status = WalletStatus.values().firstOrNull { it.value == status } ?: WalletStatus.Undefined,
        banks = banks?.map { it.toBank() }?: emptyList()
    )
}
