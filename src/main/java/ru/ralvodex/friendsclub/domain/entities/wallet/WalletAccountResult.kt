package ru.ralvodex.friendsclub.domain.entities.wallet

data class WalletAccountResult(
    val wallet: Wallet? = null, //инфа про сам аккаунт кошелька (в том числе список привязанных банков).
    val response: WalletAccountResponse = WalletAccountResponse.NONE, //статус аккаунта
    val banners: WalletBanners? = null, //тип позиции и необязательный список баннеров
    val banner: Banner? = null,
    val message: MessageServer?,
    val snacks: Snacks? = null,
    val forms: List<FormAccount>?= null,
    val unreadSnackId: List<Int>? = null,
    val requiredStory: Int? = null,
    val requiredScreens: List<RequiredScreen> = emptyList(),
    val recurrentBanks: List<Bank> = emptyList(), //банки, привязанные рекурентно.
    val bankLinkType: BankLinkType
){
    /**
     * Returns null only for ME_2_ME when wallet is null. RECURRENT always returns a list, possibly
     * empty.
     */
    val banksByCurrentLinkType: List<Bank>?
        get() = when(bankLinkType){
            BankLinkType.RECURRENT -> {
                recurrentBanks
            }
            BankLinkType.ME_2_ME -> {
                 wallet?.banks
            }
        }

    /**
     * First bank flagged isDefault in the list chosen by bankLinkType; null if none is flagged or
     * the list is null.
     */
    val defaultBank: Bank?
        get() = banksByCurrentLinkType?.find {
            it.isDefault
        }

    /**
     * Recomputed on every read.
     */
    val hasDefaultBank: Boolean
        get() = defaultBank != null
}
