package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState

    /**
     * The notification is nullable both as a SingleEvent and inside it, so readers must check both
     * levels. allBanks and foundedBanks are List<Any>, so item types are checked wherever they are
     * read.
     */
    data class ViewState(
        val banksListState: BanksListState,
        val informationDialogState: InformationDialogState,
        val bindingBankDialogState: BindingBankDialogState,
        val bindingErrorDialogState: ErrorDialogState,
        val bindingErrorDetailsDialogState: ErrorDetailsDialogState?,
        val accountBindingNotificationState: SingleEvent<AccountBindingNotificationState?>?,
        val searchState: SearchState,
        val noBanksDialogState: NoBanksDialogState,
        val profile: Profile?,
        val allBanks: List<Any>,
        val textOnScreen: TextOnScreen,
        val isFundingLoading: Boolean,
        val bankLinkType: BankLinkType,
        val url: String?,
        val isLoading: Boolean,
        val isBankLinking: Boolean,
        val lastBankUrlToName: Pair<String, CharSequence>?
    )
