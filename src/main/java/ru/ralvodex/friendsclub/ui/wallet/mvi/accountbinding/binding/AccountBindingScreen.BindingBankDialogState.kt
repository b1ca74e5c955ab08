package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank

    /**
     * Visibility is a flag here, while error details use a nullable state instead.
     */
    data class BindingBankDialogState(
        val isVisible: Boolean,
        val dialogText: String,
        val negativeButton: String,
        val positiveButton: String,
        val state: LceStateGeneric<*, *>?,
        val bank: Bank?
    )
